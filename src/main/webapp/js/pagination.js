// The navigation calls that PaginationTagiii writes into its cells' onclick.

// Sets the form's start and range fields and its action; the page's naviAjaxScript sends the request.
function naviAjax(start, range, form, action, criteriaPrefix) {
    var f = document.forms[form];
    f.elements[criteriaPrefix + 'start'].value = start;
    f.elements[criteriaPrefix + 'range'].value = range;
    f.action = action;
    return f;
}

// Does the same, then submits the form.
function naviSubmit(start, range, form, action, criteriaPrefix) {
    naviAjax(start, range, form, action, criteriaPrefix).submit();
}
