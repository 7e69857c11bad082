/*
 * Renders a JSP pagination bar as an HTML table from the string attributes start, range and
 * results. doStartTag parses these with defaults. It then works out the page count and the
 * zero-based current page, and builds the whole table in one StringBuilder: first and previous
 * cells, a window of numbered page cells around the current page, then next and last cells. The
 * table is written to the page output once. Each clickable cell has an onclick that calls
 * naviSubmit or naviAjax with the target offset plus one, the range, and the form, action and
 * criteriaPrefix values. The jqueryTheme flag chooses jQuery UI state classes with hover handlers
 * over plain classes, and a title of yes adds tooltip titles through addTitle.
 */
package util.tags.pagecontrol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * The JSP container sets the attributes through the setters before doStartTag runs. The tag writes
 * no body and lets the rest of the page continue.
 */
public class PaginationTagiii extends TagSupport {


    private static final long serialVersionUID = 9169863889547477692L;


    /**
     * start, range and results are kept as strings. doStartTag converts them and supplies
     * defaults, so they may stay null.
     */
    private String start;
    private String range;
    private String results;
    /**
     * form, action and criteriaPrefix are written unchanged inside single quotes as the third to
     * fifth arguments of every navigation call.
     */
    private String form;
    private String action;
    /**
     * Serves as the table's class and as the prefix of every anchor class, so styleClass pg gives
     * anchor classes such as pg-next.
     */
    private String styleClass;
    /**
     * addTitle turns on title attributes only when this value, trimmed, equals yes.
     */
    private String title;
    private String criteriaPrefix;
    /**
     * Script text that is placed right after the naviAjax(...); call inside each onclick.
     */
    private String naviAjaxScript;
    /**
     * When true, cells call naviAjax instead of naviSubmit. setNaviAjaxScript also sets it to
     * true.
     */
    private boolean ajaxMode;
    /**
     * Defaults to true, so cells get ui-state-default, ui-state-highlight or ui-state-disabled
     * classes unless the page sets it to false.
     */
    private boolean jqueryTheme = true;

    public static final String SPACE = "";
    public static final String YES = "yes";
    public static final String START = "start";
    public static final String RANGE = "range";
    public static final String FIRST = "first";
    public static final String LAST = "last";
    public static final String AND = "&";
    public static final String EQUALS = "=";
    /**
     * Opens an anchor and its double-quoted href. QUOT closes that quote and also closes every
     * onclick attribute.
     */
    public static final String ABEGIN = "<a href=" + '"';
    /**
     * Both navigation prefixes take the arguments (offset + 1, range, 'form', 'action',
     * 'criteriaPrefix'). Only the function name differs between them.
     */
    public static final String NAVI_SUBMIT_BEGIN = "javascript:naviSubmit(";
    public static final String NAVI_SUBMIT_END = ");";
    public static final String NAVI_AJAX_SUBMIT_BEGIN = "javascript:naviAjax(";
    public static final String NAVI_AJAX_SUBMIT_END = ");";
    public static final String AEND = "</a>";
    public static final String QUESTION = "?";
    public static final String QUOT = '"' + "";
    public static final String GT = ">";
    public static final String LT = "<";
    public static final String PIPE = "";
    public static final String LB = "";
    public static final String RB = "";
    public static final String BOLDSTART = "<b>";
    public static final String BOLDEND = "</b>";
    public static final String PAGES = "pages";

    public String getRange() {
        return range;
    }

    public String getStart() {
        return start;
    }

    /**
     * Sets range from its String value; a value that is not a number clears it, so the tag
     * falls back to range 10.
     *
     * @param range
     */
    public void setRange(String range) {
        // A null or blank value leaves the earlier range unchanged. parseInt does not trim, so "
        // 20" passes the blank check but fails to parse and clears range. "020" is stored as "20".
        if (range != null && !range.trim().equals("")) {
            try {
                this.range = String.valueOf(Integer.parseInt(range));
            } catch (Exception e) {
                this.range = null;
            }
        }
    }

    /**
     * Sets start from its String value; "0" if it is not a number.
     *
     * @param start
     */
    public void setStart(String start) {
        // A null or blank value leaves start unchanged, and "05" is stored as "5". Input with
        // spaces around it, such as " 5", fails parseInt and becomes "0".
        if (start != null && !start.trim().equals("")) {
            try {
                this.start = String.valueOf(Integer.parseInt(start));
            } catch (Exception e) {
                this.start = "0";
            }
        }
    }

    /*
     * Writes the pagination table: first/previous cells, up to five page
     * cells either side of the current page, then next/last cells.
     *
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     * */
    public int doStartTag() {
        // Missing or non-numeric attributes fall back to start 0, range 10 and results 100, so the
        // tag still renders without them. A range of 0 also falls back to 10.
        int start = NumberUtils.toInt(this.start, 0);
        int range = NumberUtils.toInt(this.range, 10);
        range = range == 0 ? 10 : range;
        int results = NumberUtils.toInt(this.results, 100);

        //caculate total pages
        int pages = results / range;
        // Rounds up to whole pages. With range 10, results 95 gives 9 and then 10 pages, and
        // results 100 gives exactly 10.
        pages = results % range == 0 ? pages : pages + 1;
        int lastpage = pages;//total page count; pages is narrowed later

        //caculate total pages END

        if (pages > 1) {
            // With one page or fewer, for example results 0 or results equal to range, nothing is
            // written. ci is the zero-based page that holds offset start: start 30 with range 10
            // gives ci 3, and start 35 also rounds down to 3.
            int ci = start / range;

            /*
             * Boolean to denote whether should display previous page or not.
             * */
            boolean hasPreviousPage = ci > 0;

            /*
             * Boolean to denote should display next page or not.
             * */
            boolean hasNextPage = ci < pages - 1;

            start = 0;//reused below as the start offset of each listed page

            StringBuilder sb = null;

            // The whole table is built in sb and written by a single println at the end, so an
            // exception part-way leaves no partial markup. The exception is only printed, and the
            // tag still returns SKIP_BODY.
            try {
                JspWriter out = pageContext.getOut();

                sb = new StringBuilder();

                // Opens the table with either the styleClass class or the default inline style.
                sb.append(getTableWithStyle()).append("<tr>");
                sb.append(SPACE).append(SPACE);

                // First and previous are live only when ci > 0. Otherwise disabled cells with
                // plain labels and no onclick take their place, so the bar always starts with two
                // such cells.
                if (hasPreviousPage) {
                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-default' ");
                        sb.append("onmouseover=" + '"' + "jQuery(this).addClass('ui-state-hover');" + '"' + " ");
                        sb.append("onmouseout=" + '"' + "jQuery(this).removeClass('ui-state-hover');" + '"' + " ");
                    } else {
                        sb.append("<td class='first' ");
                    }

                    // First always targets offset 0, which is passed as 1 because every call
                    // passes offset + 1. In Ajax mode naviAjaxScript follows the closing ");", and
                    // QUOT then ends the onclick attribute.
                    if (isAjaxMode()) {
                        sb.append(addTitle("first"))
                                .append(" onclick=\"").append(NAVI_AJAX_SUBMIT_BEGIN)
                                .append(1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_AJAX_SUBMIT_END).append(naviAjaxScript).append(QUOT);
                    } else {
                        sb.append(addTitle("first"))
                                .append(" onclick=\"").append(NAVI_SUBMIT_BEGIN)
                                .append(1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_SUBMIT_END).append(QUOT);
                    }
                    sb.append(GT);


                    // The first-page anchor uses offset 0, and getAnchor maps the label to a
                    // double left angle quote.
                    sb.append(PIPE)
                            .append(getAnchor(0, range, FIRST, "-first")).append(PIPE);

                    sb.append("</td>");

                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-default' ");
                        sb.append("onmouseover=" + '"' + "jQuery(this).addClass('ui-state-hover');" + '"' + " ");
                        sb.append("onmouseout=" + '"' + "jQuery(this).removeClass('ui-state-hover');" + '"' + " ");
                    } else {
                        sb.append("<td class='prev' ");
                    }

                    if (isAjaxMode()) {
                        // Previous targets page ci - 1. With ci 3 and range 10 the call gets 21
                        // and the anchor gets offset 20.
                        sb.append(" onclick=\"").append(NAVI_AJAX_SUBMIT_BEGIN)
                                .append((ci - 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_AJAX_SUBMIT_END).append(naviAjaxScript).append(QUOT);
                    } else {
                        sb.append(" onclick=\"").append(NAVI_SUBMIT_BEGIN)
                                .append((ci - 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_SUBMIT_END).append(QUOT);
                    }

                    // The title attribute for previous comes after the onclick, while the first
                    // cell puts it before; both positions form valid attributes.
                    sb.append(addTitle("<"));
                    sb.append(GT);

                    sb.append(PIPE)
                            .append(getAnchor((ci - 1) * range, range, LT, "-prev")).append(PIPE);

                    sb.append("</td>");
                } else {
                    // Disabled cells use plain labels from getAnchor(String), with no anchor and
                    // no onclick.
                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-disabled' ");
                    } else {
                        sb.append("<td class='first-dis' ");
                    }

                    sb.append(addTitle("first"));
                    sb.append(GT);

                    sb
                            .append(PIPE)
                            .append(getAnchor(FIRST)).append(PIPE);

                    sb.append("</td>");


                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-disabled' ");
                    } else {
                        sb.append("<td class='prev-dis' ");
                    }


                    sb.append(addTitle("<"));
                    sb.append(GT);

                    sb
                            .append(PIPE)
                            .append(getAnchor(LT)).append(PIPE);

                    sb.append("</td>");
                }


                // The window starts at ci - 5, clamped to 0, and pages is narrowed to ci + 5,
                // clamped to the total, so indices ci - 5 through ci + 4 are listed. With 10 pages
                // and ci 3, indices 0 to 7 are shown as pages 1 to 8.
                int i = ci - 5 < 0 ? 0 : ci - 5;
                // Sets start to the offset of page i. When ci - 5 is below 1, i is 0 and start
                // stays 0; otherwise start = range * (ci - 5) = range * i. For example, ci 7 with
                // range 10 gives i 2 and start 20.
                start = ci - 5 < 1 ? start : range * (ci - 5);
                // From here on, pages means the end of the window, not the total; the last cell
                // uses lastpage instead.
                pages = ci + 5 > pages ? pages : ci + 5;
                while (true) {
                    if (i >= pages) {
                        break;
                    } else {
                        // The current page shows its one-based number in bold, with no anchor or
                        // onclick.
                        if (i == ci) {

                            if (isJqueryTheme()) {
                                sb.append("<td class='ui-state-highlight' ");
                            } else {
                                sb.append("<td class='select' ");
                            }


                            sb.append(addTitle(String.valueOf(i + 1)));
                            sb.append(GT);

                            sb.append(PIPE)

                                    .append(BOLDSTART).append(i + 1).append(BOLDEND).append(PIPE);

                        } else {
                            if (isJqueryTheme()) {
                                sb.append("<td class='ui-state-default' ");
                                sb.append("onmouseover=" + '"' + "jQuery(this).addClass('ui-state-hover');" + '"' + " ");
                                sb.append("onmouseout=" + '"' + "jQuery(this).removeClass('ui-state-hover');" + '"' + " ");
                            } else {
                                sb.append("<td class='unselect' ");
                            }

                            if (isAjaxMode()) {
                                // start + 1 is the one-based offset for page i. Index 2 with range
                                // 10 passes 21.
                                sb.append(" onclick=\"").append(NAVI_AJAX_SUBMIT_BEGIN)
                                        .append(start + 1)
                                        .append(",")
                                        .append(range)
                                        .append(",").append("'").append(form).append("'")
                                        .append(",").append("'").append(action).append("'")
                                        .append(",").append("'").append(criteriaPrefix).append("'")
                                        .append(NAVI_AJAX_SUBMIT_END)
                                        .append(naviAjaxScript).append(QUOT);
                            } else {
                                sb.append(" onclick=\"").append(NAVI_SUBMIT_BEGIN)
                                        .append(start + 1)
                                        .append(",")
                                        .append(range)
                                        .append(",").append("'").append(form).append("'")
                                        .append(",").append("'").append(action).append("'")
                                        .append(",").append("'").append(criteriaPrefix).append("'")
                                        .append(NAVI_SUBMIT_END).append(QUOT);
                            }
                            sb.append(addTitle(String.valueOf(i + 1)));


                            sb.append(GT);

                            sb.append(PIPE)

                                    .append(getAnchor(start, range, i + 1,
                                            "-unselect"));
                        }
                        sb.append("</td>");
                    }
                    // start and i go up together, so start always equals i * range at the top of
                    // each loop.
                    start += range;
                    i++;
                }


                // Next and last are live only while ci is before the final page index. hasNextPage
                // was worked out before pages was narrowed, so it still compares against the
                // total.
                if (hasNextPage) {
                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-default' ");
                        sb.append("onmouseover=" + '"' + "jQuery(this).addClass('ui-state-hover');" + '"' + " ");
                        sb.append("onmouseout=" + '"' + "jQuery(this).removeClass('ui-state-hover');" + '"' + " ");
                    } else {
                        sb.append("<td class='next' ");
                    }

                    if (isAjaxMode()) {
                        // Next targets page ci + 1. With ci 3 and range 10 the call gets 41 and
                        // the anchor gets offset 40.
                        sb.append(" onclick=\"").append(NAVI_AJAX_SUBMIT_BEGIN)
                                .append((ci + 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_AJAX_SUBMIT_END)
                                .append(naviAjaxScript).append(QUOT);
                    } else {
                        sb.append(" onclick=\"").append(NAVI_SUBMIT_BEGIN)
                                .append((ci + 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_SUBMIT_END).append(QUOT);
                    }

                    sb.append(addTitle(GT));
                    sb.append(GT);
                    sb.append(PIPE)

                            .append(getAnchor((ci + 1) * range, range, GT,
                                    "-next"));
                    sb.append("</td>");

                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-default' ");
                        sb.append("onmouseover=" + '"' + "jQuery(this).addClass('ui-state-hover');" + '"' + " ");
                        sb.append("onmouseout=" + '"' + "jQuery(this).removeClass('ui-state-hover');" + '"' + " ");
                    } else {
                        sb.append("<td class='last' ");
                    }

                    if (isAjaxMode()) {
                        // Last uses lastpage, the total before narrowing. Ten pages at range 10
                        // pass 91, with anchor offset 90.
                        sb.append(" onclick=\"").append(NAVI_AJAX_SUBMIT_BEGIN)
                                .append((lastpage - 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_AJAX_SUBMIT_END)
                                .append(naviAjaxScript).append(QUOT);
                    } else {
                        sb.append(" onclick=\"").append(NAVI_SUBMIT_BEGIN)
                                .append((lastpage - 1) * range + 1)
                                .append(",")
                                .append(range)
                                .append(",").append("'").append(form).append("'")
                                .append(",").append("'").append(action).append("'")
                                .append(",").append("'").append(criteriaPrefix).append("'")
                                .append(NAVI_SUBMIT_END).append(QUOT);
                    }

                    sb.append(addTitle("last"));
                    sb.append(GT);
                    sb.append(PIPE)

                            .append(getAnchor((lastpage - 1) * range, range, LAST,
                                    "-last"))
                            .append(PIPE);

                    sb.append("</td>");
                } else {
                    // When on the final page, next and last become disabled label-only cells,
                    // matching the leading disabled pair.
                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-disabled' ");
                    } else {
                        sb.append("<td class='next-dis' ");
                    }

                    sb.append(addTitle(">"));
                    sb.append(GT);

                    sb
                            .append(PIPE)

                            .append(getAnchor(GT)).append(PIPE);

                    sb.append("</td>");


                    if (isJqueryTheme()) {
                        sb.append("<td class='ui-state-disabled' ");
                    } else {
                        sb.append("<td class='last-dis' ");
                    }

                    sb.append(addTitle("last"));

                    sb.append(GT);
                    sb.append(PIPE)

                            .append(getAnchor(LAST)).append(PIPE);
                    sb.append("</td>");
                }
                //close total table here
                sb.append("</tr></table>");
                // The only write to the page: the complete table, followed by a line break.
                out.println(sb);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The tag's body, if any, is never evaluated.
        return SKIP_BODY;
    }

    public int doEndTag() {
        // Lets the JSP keep processing the rest of the page after the tag.
        return EVAL_PAGE;
    }

    /**
     * Returns the anchor markup for a navigable page cell.
     */
    private String getAnchor(int start, int range, int page, String css) {
        // Turns the page number into its label and delegates to the String form.
        return getAnchor(start, range, String.valueOf(page), css);
    }

    /**
     * Builds an anchor whose href is javascript:void(0), so clicks are handled by the onclick of
     * the enclosing cell. Its class is styleClass followed by css, for example pg-prev. The label
     * check uses ==, which matches the interned constants and literals passed from doStartTag. LT,
     * GT, first and last become single or double angle-quote entities, and other strings such as
     * page numbers are written as they are.
     */
    private String getAnchor(int start, int range, String page, String css) {
        return new StringBuilder(ABEGIN)
                .append("javascript:void(0);")
                .append(QUOT)
                .append(" class='").append(styleClass)
                .append(css).append("'").append(
                        GT).append(
                page == LT ? "&lsaquo;" : page == GT ? "&rsaquo;"
                        : page == "first" ? "&lsaquo;&lsaquo;"
                        : page == "last" ? "&rsaquo;&rsaquo;" : page).append(
                AEND).append(PIPE).toString();
    }

    /**
     * Label-only form for disabled cells. It uses the same identity-based label mapping as the
     * anchor form but writes no link.
     */
    private String getAnchor(String page) {
        return new StringBuilder(
                PIPE).append(
                page == LT ? "&lsaquo;" : page == GT ? "&rsaquo;"
                        : page == "first" ? "&lsaquo;&lsaquo;"
                        : page == "last" ? "&rsaquo;&rsaquo;" : page)
                .toString();
    }

    /**
     * Returns the results.
     *
     * @return String
     */
    public String getResults() {
        return results;
    }

    /**
     * Sets the results.
     *
     * @param results The results to set
     */
    public void setResults(String results) {
        this.results = results;
    }

    /**
     * Make string for the next/previous request
     *
     * @param map
     * @return
     */
    public String getQueryString(Map map) {
        // A null map returns null, while an empty map returns an empty string.
        if (map == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        Set keys = map.keySet();
        Iterator iterator = keys.iterator();
        String name = null;
        while (iterator.hasNext()) {
            // Each key is cast to String and each value to String[], and only the first element is
            // used, the shape of a servlet request parameter map.
            name = (String) iterator.next();
            // start and range are left out so the navigation call can supply new values for them.
            // Names and values are URL encoded as UTF-8.
            if (!START.equals(name) && !RANGE.equals(name)) {
                try {
                    sb.append(URLEncoder.encode(name, "UTF-8")).append(EQUALS).append(
                            URLEncoder.encode(((String[]) map.get(name))[0], "UTF-8")).append(AND);
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        // Removes the trailing & left by the loop, so a=1&b=2& becomes a=1&b=2.
        return sb.toString().endsWith(AND) ? sb.toString().substring(0,
                sb.toString().length() - 1) : sb.toString();
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public String getTableWithStyle() {
        // A non-empty styleClass replaces the inline float-right, collapsed-border Tahoma styling
        // with that class alone.
        if (StringUtils.isNotEmpty(styleClass)) {
            return new StringBuilder("<table")
                    .append(" class=" + '"').append(styleClass).append('"').append(">")
                    .toString();
        } else
            return "<table style=\"float: right; border-collapse: collapse; font-family: Tahoma; font-size: 13px; font-weight: normal;\">";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns an empty builder unless title is yes, so callers can append it every time. Otherwise
     * "<" gives title='Previous page', ">" gives Next page, first and last give First page and
     * Last page, and any other value, such as 3, gives title='Go to page 3'. A leading space
     * separates it from the attribute before it.
     */
    private StringBuilder addTitle(String page) {
        StringBuilder titleAttribute = new StringBuilder(SPACE);
        if (StringUtils.isNotEmpty(title) && StringUtils.trim(title).equals(YES)) {
            titleAttribute.append(" title=");
            titleAttribute.append('\'');
            if (page.equals(LT))
                titleAttribute.append("Previous page");
            else if (page.equals(GT))
                titleAttribute.append("Next page");
            else if (page.equals("first"))
                titleAttribute.append("First page");
            else if (page.equals("last"))
                titleAttribute.append("Last page");
            else
                titleAttribute.append("Go to page ").append(page);
            titleAttribute.append('\'');
        }
        return titleAttribute;
    }

    public String getId() {
        // id is the field inherited from TagSupport.
        return id;
    }

    public void setId(String id) {
        // A null or blank id is ignored and any earlier id is kept.
        if (id != null && !id.trim().equals("")) {
            try {
                this.id = id;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCriteriaPrefix() {
        return criteriaPrefix;
    }

    public void setCriteriaPrefix(String criteriaPrefix) {
        this.criteriaPrefix = criteriaPrefix;
    }

    public boolean isAjaxMode() {
        return ajaxMode;
    }

    public void setAjaxMode(boolean ajaxMode) {
        this.ajaxMode = ajaxMode;
    }

    public boolean isJqueryTheme() {
        return jqueryTheme;
    }

    public void setJqueryTheme(boolean jqueryTheme) {
        this.jqueryTheme = jqueryTheme;
    }

    public String getNaviAjaxScript() {
        return naviAjaxScript;
    }

    public void setNaviAjaxScript(String naviAjaxScript) {
        // A null or empty script is ignored and leaves ajaxMode as it was. Any other value also
        // switches the tag to naviAjax calls.
        if (naviAjaxScript != null && !naviAjaxScript.isEmpty()) {
            // strip trailing semicolons; one is appended after the navi call
            while (naviAjaxScript.endsWith(";")) {
                // "aa;bb;" becomes "aa;bb". A script made only of semicolons ends up empty but
                // still turns on ajax mode.
                naviAjaxScript = naviAjaxScript.substring(0, naviAjaxScript.length() - 1);
            }
            this.naviAjaxScript = naviAjaxScript;
            setAjaxMode(true);
        }
    }

    public static void main(String[] args) {
        // Runs setNaviAjaxScript on its own. It prints true, then aa;bb;cc;dd;ee;ff, with only the
        // final semicolon removed.
        PaginationTagiii tag = new PaginationTagiii();
        tag.setNaviAjaxScript("aa;bb;cc;dd;ee;ff;");

        System.out.println(tag.isAjaxMode());

        System.out.println(tag.getNaviAjaxScript());

    }

}
