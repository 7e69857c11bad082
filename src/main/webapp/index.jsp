<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/pagination.tld" prefix="p" %>
<!DOCTYPE html>
<html>
<head>
    <title>Pagination example</title>
    <link rel="stylesheet" href="webjars/jquery-ui/1.13.2/jquery-ui.min.css">
    <script src="webjars/jquery/3.7.1/jquery.min.js"></script>
    <script src="js/pagination.js"></script>
</head>
<body>
<form name="list" method="get">
    <input type="hidden" name="start">
    <input type="hidden" name="range">
</form>
<%-- The tag keeps its last start and range when given a blank one, and Jasper reuses it: pass no blank. --%>
<p:pagination start="${empty param.start ? 0 : param.start}" range="${empty param.range ? 10 : param.range}"
              results="95" form="list" action="index.jsp" criteriaPrefix="" title="yes"/>
</body>
</html>
