<%@ page contentType="text/html; charset=UTF-8" %>
<html><body>
<h1>Welcome <span id="user">${sessionScope.user}</span></h1>
<p>Bookmark: <span id="bookmark">${param.bookmark}</span> <span id="type">${param.type}</span></p>
</body></html>
