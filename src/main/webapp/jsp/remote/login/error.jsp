<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h1>Ticket error</h1>
<p>Code: <span id="code">${param.code}</span></p>
</body></html>
