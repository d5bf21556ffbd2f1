<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h1>Ticket <span id="ticket">${param.id}</span></h1>
<form method="post" action="${pageContext.request.contextPath}/servlet/ticket">
	<input type="hidden" name="command" value="process"/>
	<input type="hidden" name="id" value="${param.id}"/>
	<label><input type="checkbox" name="closed" value="true"/> closed</label>
	<input type="submit" value="Save"/>
</form>
</body></html>
