/*
 * Starts the web application from src/main/webapp in an embedded Jetty server on the loopback
 * address and then drives it over HTTP. Tests reach it either through the RemoteServiceStub SOAP
 * client at /services/TlRemoteSOAP or with java.net.http requests against /servlet/ticket and the
 * JSP views. The static _server and _base are set once in startServer, and every helper builds its
 * URLs from _base. Tests create tickets and persons in-process and expect the server to see them.
 * The tests therefore depend on the web application sharing the test's classes and singletons.
 */
package com.cyrarix.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrarix.basic.DateUtil;
import com.cyrarix.knowledge.wrap.person.PersonManager;
import com.cyrarix.remote.login.TicketUtil;
import com.cyrarix.remote.login.model.Feedback;
import com.cyrarix.remote.login.model.Login;
import com.cyrarix.remote.login.model.TicketFactory;
import com.cyrarix.remote.lookup.TopLogicSOAPServer;
import com.cyrarix.remote.service.soap.Response;
import com.cyrarix.remote.service.soap.Text;
import com.cyrarix.remote.service.soap.Value;
import com.cyrarix.remote.service.soap.client.RemoteServiceStub;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Test of the jobs of the web application, running in Jetty on its <code>web.xml</code>,
 * <code>server-config.wsdd</code> and views, called over HTTP.
 */
class RemoteAccessTest {

	/**
	 * Started once before all tests and stopped once after them, so all tests share one running
	 * application.
	 */
	private static Server _server;

	private static String _base;

	/**
	 * A client built with newHttpClient does not follow redirects and keeps no cookies, so tests
	 * see the 302 itself and must pass the session cookie by hand.
	 */
	private static final HttpClient CLIENT = HttpClient.newHttpClient();

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so parallel builds do not collide on a fixed
		// port.
		_server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		WebAppContext theApp = new WebAppContext("src/main/webapp", "/");
		// Parent-first loading makes the web application use the test's classes. Through that,
		// TicketFactory, PersonManager and system properties set here are the same ones the
		// servlets read.
		theApp.setParentLoaderPriority(true);
		// Registers the Jasper initializer for the ServletContainerInitializersStarter bean to run
		// on start, and gives Jasper its InstanceManager, so the JSP views can be compiled.
		theApp.setAttribute("org.eclipse.jetty.containerInitializers",
			Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
		theApp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
		theApp.addBean(new ServletContainerInitializersStarter(theApp), true);
		_server.setHandler(theApp);
		_server.start();
		_base = "http://127.0.0.1:" + ((ServerConnector) _server.getConnectors()[0]).getLocalPort();
	}

	@AfterAll
	static void stopServer() throws Exception {
		_server.stop();
	}

	@Test
	void loginTicketLogsInOnce() throws Exception {
		// The login call takes the user name and client address and answers with a relative ticket
		// URL carrying 32 hex characters.
		String theURL = text(lookup("login", "root", "127.0.0.1"), 0);
		assertTrue(theURL.matches("/servlet/ticket\\?id=[0-9a-f]{32}"), theURL);

		// Keeping only the part before the first ";" leaves the cookie's name=value pair, which is
		// all the Cookie request header needs.
		HttpResponse<String> theLogin = get(theURL, null);
		assertEquals(302, theLogin.statusCode());
		assertEquals(_base + "/jsp/start.jsp", theLogin.headers().firstValue("Location").get());
		String theSession = theLogin.headers().firstValue("Set-Cookie").get().split(";")[0];
		assertTrue(get("/jsp/start.jsp", theSession).body().contains("<span id=\"user\">root</span>"));

		// Reusing the same URL must fail at login, so a ticket admits only one login. Unknown and
		// empty ids fail one step earlier, at lookup.
		assertErrorPage(theURL, "ticket.servlet.login.failed");
		assertErrorPage("/servlet/ticket?id=unknown", "ticket.servlet.lookup.failed");
		assertErrorPage("/servlet/ticket?id=", "ticket.servlet.lookup.failed");
	}

	@Test
	void loginTicketWithReferenceRedirectsToBookmark() throws Exception {
		Text theReference = TopLogicSOAPServer.getReference(PersonManager.getManager().getPersonByName("guest"), "ext");
		// The expected bookmark id is the object name of guest's handle, turned into a string.
		String theID = TopLogicSOAPServer.getWrapper(theReference).tHandle().getObjectName().value() + "";

		// The optional third argument is an object reference, and it turns the redirect target
		// into a bookmark of that object with its table as type.
		Response theResponse = stub("lookup").invoke("login", new Value[] { new Text("root"), new Text("127.0.0.1"), theReference });

		String theLocation = get(text(theResponse, 0), null).headers().firstValue("Location").get();
		assertEquals(_base + "/jsp/start.jsp?bookmark=" + theID + "&type=Person", theLocation);
	}

	@Test
	void loginTicketRefusesOtherAddressAndExpiry() throws Exception {
		// Valid for 60 more seconds but bound to another address. The login is refused, yet the
		// ticket stays open, so a refusal does not use it up.
		Login theOther = newLogin("10.1.2.3", DateUtil.addSeconds(new Date(), 60));
		assertErrorPage("/servlet/ticket?id=" + theOther.getUid(), "ticket.servlet.login.failed");
		assertTrue(theOther.isOpen());

		// Expired one second ago, this ticket is not found at all, so it fails at lookup instead
		// of at login.
		Login theExpired = newLogin("127.0.0.1", DateUtil.addSeconds(new Date(), -1));
		assertErrorPage("/servlet/ticket?id=" + theExpired.getUid(), "ticket.servlet.lookup.failed");
	}

	@Test
	void loginFailures() throws Exception {
		assertFailure(lookup("login", "nobody", "127.0.0.1"), "ServiceFailure", "Unknown user 'nobody'.");
		// Only two arguments instead of user and address give the argument check's message key as
		// detail.
		assertFailure(lookup("login", "root"), "ServiceFailure", "tl.remote.login.check.arguments");
		// The server reads this property in the same JVM. State 1 refuses with the
		// coming-maintenance message and state 2 with the in-maintenance one, and the finally
		// block clears it for the other tests.
		System.setProperty("maintenance-mode-state", "1");
		try {
			assertFailure(lookup("login", "root", "127.0.0.1"), "ServiceFailure",
				"The system goes into maintenance mode soon, login of 'root' is not possible.");
			System.setProperty("maintenance-mode-state", "2");
			assertFailure(lookup("login", "root", "127.0.0.1"), "ServiceFailure",
				"The system is in maintenance mode, login of 'root' is not possible.");
		} finally {
			System.clearProperty("maintenance-mode-state");
		}
	}

	@Test
	void feedbackTicketIsEditedAndClosed() throws Exception {
		Feedback theFeedback = TicketFactory.getInstance().newFeedback();
		theFeedback.setUid(TicketUtil.newUid());
		String theID = "id=" + theFeedback.getUid();

		assertTrue(get("/servlet/ticket?" + theID, null).body().contains("<span id=\"ticket\">" + theFeedback.getUid()));
		// A process command without closed=true shows the ticket again and leaves it open.
		assertTrue(post("command=process&" + theID).body().contains("<span id=\"ticket\">"));
		assertTrue(theFeedback.isOpen());
		assertTrue(post("command=process&closed=true&" + theID).body()
			.contains("<span id=\"code\">ticket.servlet.process.finish.ok</span>"));
		assertFalse(theFeedback.isOpen());
	}

	@Test
	void resolveFindsTheMatchingObjects() throws Exception {
		String theRoot = PersonManager.getManager().getPersonByName("root").tHandle().getObjectName().value() + "";
		PersonManager.getManager().getPersonByName("guest");
		Login theLogin = newLogin("127.0.0.1", null);
		Feedback theFeedback = TicketFactory.getInstance().newFeedback();
		theFeedback.setUid(TicketUtil.newUid());
		// Expected form of one resolved object: table name, identifier attribute, then each
		// requested attribute.
		String theRootXML = "<dataobject table=\"Person\"><attribute name=\"identifier\">" + theRoot
			+ "</attribute><attribute name=\"name\">root</attribute></dataobject>";

		assertEquals(theRootXML, text(lookup("resolve", "Person", theRoot, "name"), 0));
		assertEquals(List.of(theRootXML), texts(lookup("resolveByAttribute", "Person", "name", "root", "name")));
		List<String> thePersons = texts(lookup("resolveMO", "Person", "name"));
		// Every Person is returned, and exactly two are expected, one of them root.
		assertEquals(2, thePersons.size());
		assertTrue(thePersons.contains(theRootXML));
		String theLogins = texts(lookup("resolveME", "Login", "uid")).toString();
		// resolveME finds Login tickets but not the Feedback, while resolveStructure on Ticket
		// finds both kinds and no persons.
		assertTrue(theLogins.contains(theLogin.getUid()) && !theLogins.contains(theFeedback.getUid()), theLogins);
		String theTickets = texts(lookup("resolveStructure", "Ticket", "uid")).toString();
		assertTrue(theTickets.contains(theLogin.getUid()) && theTickets.contains(theFeedback.getUid()), theTickets);
		assertFalse(theTickets.contains("Person"), theTickets);
	}

	@Test
	void dispatchFailures() throws Exception {
		// An unknown port is refused before any method lookup, so only the error name is checked.
		assertFailure(stub("unknown").invoke("login", new Value[0]), "NoSuchPort", null);
		assertFailure(lookup("unknown"), "NoSuchMethod", "unknown");

		int theFreePort;
		// Binding to port 0 and closing right away yields a port with no listener, so the call
		// fails in transport with an Axis fault.
		try (ServerSocket theSocket = new ServerSocket(0)) {
			theFreePort = theSocket.getLocalPort();
		}
		Response theUnreachable = new RemoteServiceStub(new URL("http://127.0.0.1:" + theFreePort + "/services/TlRemoteSOAP"), "lookup")
			.invoke("login", new Value[] { new Text("root"), new Text("127.0.0.1") });
		assertFailure(theUnreachable, "NetworkError", "org.apache.axis.AxisFault");
	}

	@Test
	void callerOutsideSoapAddressesIsRefused() throws Exception {
		int thePort = ((ServerConnector) _server.getConnectors()[0]).getLocalPort();
		String theBody = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><invoke>"
			+ "<portName>lookup</portName><methodName>login</methodName></invoke></s:Body></s:Envelope>";
		try (Socket theSocket = new Socket(InetAddress.getLoopbackAddress(), thePort, InetAddress.getByName("127.0.0.2"), 0)) {
			OutputStream theOut = theSocket.getOutputStream();
			// HTTP/1.0 makes the server close the connection after its answer, which lets
			// readAllBytes return. The body is ASCII, so its length equals its byte count.
			theOut.write(("POST /services/TlRemoteSOAP HTTP/1.0\r\nContent-Type: text/xml\r\nSOAPAction: \"\"\r\nContent-Length: "
				+ theBody.length() + "\r\n\r\n" + theBody).getBytes(StandardCharsets.UTF_8));
			String theAnswer = new String(theSocket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(theAnswer.startsWith("HTTP/1.1 500") && theAnswer.contains("Wrong machine is calling (127.0.0.2!)"), theAnswer);
		}
	}

	/**
	 * Makes a Login ticket for root; a null expiry is passed where expiry does not matter.
	 */
	private static Login newLogin(String anAddress, Date anExpiry) {
		Login theLogin = TicketFactory.getInstance().newLogin();
		theLogin.setUid(TicketUtil.newUid());
		theLogin.setIpAddress(anAddress);
		theLogin.setExpires(anExpiry);
		theLogin.setPerson(PersonManager.getManager().getPersonByName("root"));
		return theLogin;
	}

	private static RemoteServiceStub stub(String aPort) throws Exception {
		return new RemoteServiceStub(new URL(_base + "/services/TlRemoteSOAP"), aPort);
	}

	/**
	 * Wraps each string as a Text argument and calls the method on the lookup port; no strings
	 * gives an empty argument array.
	 */
	private static Response lookup(String aMethod, String... someArguments) throws Exception {
		Value[] theArguments = new Value[someArguments.length];
		for (int n = 0; n < someArguments.length; n++) {
			theArguments[n] = new Text(someArguments[n]);
		}
		return stub("lookup").invoke(aMethod, theArguments);
	}

	private static String text(Response aResponse, int anIndex) {
		// The supplier builds the stack trace text only when the assertion fails.
		assertTrue(aResponse.isSuccess(), () -> aResponse.getFailure().getStackTrace());
		return ((Text) aResponse.getResult()[anIndex]).getValue();
	}

	/**
	 * Collects every result element through text, so each one must be a Text; an empty result
	 * gives an empty list.
	 */
	private static List<String> texts(Response aResponse) {
		List<String> theTexts = new ArrayList<>();
		for (int n = 0; n < aResponse.getResult().length; n++) {
			theTexts.add(text(aResponse, n));
		}
		return theTexts;
	}

	private static void assertFailure(Response aResponse, String anError, String aDetail) {
		assertFalse(aResponse.isSuccess());
		assertEquals(anError, aResponse.getFailure().getError());
		// A null detail checks only the error name; otherwise the detail must be one of the
		// failure's Text details.
		if (aDetail != null) {
			List<String> theDetails = new ArrayList<>();
			for (Value theDetail : aResponse.getFailure().getDetails()) {
				theDetails.add(((Text) theDetail).getValue());
			}
			assertTrue(theDetails.contains(aDetail), theDetails.toString());
		}
	}

	private static void assertErrorPage(String aPath, String aCode) throws Exception {
		HttpResponse<String> theResponse = get(aPath, null);
		// The ticket servlet reports errors on a normal 200 page and names the message key in the
		// span with id "code".
		assertEquals(200, theResponse.statusCode());
		assertTrue(theResponse.body().contains("<span id=\"code\">" + aCode + "</span>"), theResponse.body());
	}

	private static HttpResponse<String> get(String aPath, String aCookie) throws Exception {
		HttpRequest.Builder theRequest = HttpRequest.newBuilder(URI.create(_base + aPath));
		// Without a cookie the request opens no existing session.
		if (aCookie != null) {
			theRequest.header("Cookie", aCookie);
		}
		return CLIENT.send(theRequest.build(), HttpResponse.BodyHandlers.ofString());
	}

	private static HttpResponse<String> post(String aForm) throws Exception {
		// Sends the form string unchanged, so callers must already form-encode it.
		return CLIENT.send(HttpRequest.newBuilder(URI.create(_base + "/servlet/ticket"))
			.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(aForm)).build(),
			HttpResponse.BodyHandlers.ofString());
	}

}
