/*
 * Unit tests for PaginationTagiii that drive the tag through its JSP lifecycle on a Spring mock
 * page context and inspect the HTML it writes. A builder fills in the shared form, action and
 * criteria-prefix attributes, and each test sets start, range and result counts. The tests check
 * the page window, disabled edge cells, theme classes, the Ajax handler, tooltips, empty output
 * and query-string building.
 */
package util.tags.pagecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class PaginationTagiiiTest {

    /** Runs the tag as a JSP container does and returns what it wrote to the page. */
    private static String render(PaginationTagiii tag) throws Exception {
        MockPageContext pageContext = new MockPageContext();
        tag.setPageContext(pageContext);
        assertEquals(Tag.SKIP_BODY, tag.doStartTag());
        assertEquals(Tag.EVAL_PAGE, tag.doEndTag());
        pageContext.getOut().flush();
        return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
    }

    private static PaginationTagiii tag(String start, String range, String results) {
        PaginationTagiii tag = new PaginationTagiii();
        tag.setStart(start);
        tag.setRange(range);
        tag.setResults(results);
        tag.setForm("list");
        tag.setAction("list.do");
        tag.setCriteriaPrefix("c.");
        return tag;
    }

    /**
     * The split limit of -1 keeps trailing empty pieces, so a match at the very end still counts.
     * For example, "a<b>b<b>" splits on "<b>" into three pieces, which gives 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void writesTheWindowAroundTheCurrentPageWithOneBasedOffsets() throws Exception {
        // With start 25 and range 10 the current page is 3. Every onclick offset is one-based, so
        // first is 1, previous is 11, next is 31, and the last page is 91, since 95 results make
        // 10 pages.
        String out = render(tag("25", "10", "95"));
        assertTrue(out.contains("<td class='ui-state-highlight' ><b>3</b>"));
        for (int offset : new int[] {1, 11, 31, 91}) {
            assertTrue(out.contains("onclick=\"javascript:naviSubmit(" + offset + ",10,'list','list.do','c.');\""));
        }
        for (int page = 1; page <= 7; page++) {
            assertTrue(out.contains(">" + page + "</a>") || out.contains("<b>" + page + "</b>"));
        }
        assertFalse(out.contains(">8</a>"));
        assertEquals(1, count(out, "<b>"));
        assertFalse(out.contains("naviAjax"));
    }

    @Test
    public void disablesFirstAndPreviousOnTheFirstPageAndNextAndLastOnTheLast() throws Exception {
        String first = render(tag("0", "10", "95"));
        assertEquals(2, count(first, "ui-state-disabled"));
        assertTrue(first.startsWith("<table style=\"float: right;"));
        assertTrue(first.contains("<td class='ui-state-disabled' >&lsaquo;&lsaquo;</td>"));
        assertTrue(first.contains("<td class='ui-state-disabled' >&lsaquo;</td>"));
        assertTrue(first.contains("naviSubmit(11,10,"));
        assertTrue(first.contains("naviSubmit(91,10,"));

        // Start 90 falls on page 10, which is the last of the 95 results. The window shown then
        // runs from page 5 to page 10.
        String last = render(tag("90", "10", "95"));
        assertEquals(2, count(last, "ui-state-disabled"));
        assertTrue(last.contains("<td class='ui-state-disabled' >&rsaquo;</td>"));
        assertTrue(last.contains("<td class='ui-state-disabled' >&rsaquo;&rsaquo;</td>"));
        assertTrue(last.contains("<b>10</b>"));
        assertTrue(last.contains(">5</a>"));
        assertFalse(last.contains(">4</a>"));
    }

    @Test
    public void plainThemeUsesItsOwnClassesAndNoHoverHandlers() throws Exception {
        PaginationTagiii tag = tag("25", "10", "95");
        tag.setJqueryTheme(false);
        String out = render(tag);
        for (String css : new String[] {"first", "prev", "select", "unselect", "next", "last"}) {
            assertTrue(css, out.contains("<td class='" + css + "' "));
        }
        assertFalse(out.contains("ui-state"));
        assertFalse(out.contains("onmouseover"));

        // With 20 results and range 10 there are two pages. The same tag is rendered again after
        // setStart, so it can be reused between renders.
        tag = tag("0", "10", "20");
        tag.setJqueryTheme(false);
        out = render(tag);
        assertTrue(out.contains("class='first-dis'") && out.contains("class='prev-dis'"));
        tag.setStart("10");
        out = render(tag);
        assertTrue(out.contains("class='next-dis'") && out.contains("class='last-dis'"));

        out = render(tag("25", "10", "95"));
        // The default jQuery theme adds hover handlers, and ten matches fits the four arrow cells
        // plus the six page links other than the current page.
        assertEquals(10, count(out, "onmouseover=\"jQuery(this).addClass('ui-state-hover');\""));
        assertEquals(10, count(out, "onmouseout=\"jQuery(this).removeClass('ui-state-hover');\""));
    }

    @Test
    public void naviAjaxScriptAloneSwitchesToTheAjaxCall() throws Exception {
        PaginationTagiii tag = tag("25", "10", "95");
        // The trailing semicolons are gone in the output, and the script is appended after each
        // naviAjax call. An empty script leaves Ajax mode off.
        tag.setNaviAjaxScript("reload(1, 2);;");
        assertTrue(tag.isAjaxMode());
        String out = render(tag);
        assertEquals(10, count(out, "reload(1, 2)\""));
        assertTrue(out.contains("onclick=\"javascript:naviAjax(31,10,'list','list.do','c.');reload(1, 2)\">"));
        assertFalse(out.contains("naviSubmit"));
        assertFalse(out.contains("reload();"));

        tag = tag("25", "10", "95");
        tag.setNaviAjaxScript("");
        assertFalse(tag.isAjaxMode());
    }

    @Test
    public void titleYesAddsTooltipsToEveryCell() throws Exception {
        PaginationTagiii tag = tag("25", "10", "95");
        // A value padded with spaces still turns tooltips on, while "no" turns them off.
        tag.setTitle(" yes ");
        String out = render(tag);
        for (String title : new String[] {"First page", "Previous page", "Go to page 1", "Go to page 3",
                "Next page", "Last page"}) {
            assertTrue(title, out.contains("title='" + title + "'"));
        }
        tag.setTitle("no");
        assertFalse(render(tag).contains("title="));
    }

    @Test
    public void styleClassReplacesTheInlineTableStyle() throws Exception {
        PaginationTagiii tag = tag("25", "10", "95");
        tag.setStyleClass("pager");
        String out = render(tag);
        assertTrue(out.startsWith("<table class=\"pager\"><tr>"));
        assertFalse(out.contains("style="));
        assertTrue(out.contains("<a href=\"javascript:void(0);\" class='pager-next'>&rsaquo;</a>"));
    }

    @Test
    public void writesNothingForOnePageOrNone() throws Exception {
        // Results equal to one range, or no results at all, produce an empty string. Eleven
        // results make a second page, so the bar appears.
        assertEquals("", render(tag("0", "10", "10")));
        assertEquals("", render(tag("0", "10", "0")));
        assertTrue(render(tag("0", "10", "11")).contains("<b>1</b>"));
    }

    @Test
    public void blankMissingOrNonNumericAttributesKeepTheDefaults() throws Exception {
        // A blank start, empty range and null results render exactly like start 0, range 10 and
        // 100 results. A range of "ten" or of "0" falls back to 10 in the same way.
        String out = render(tag(" ", "", null));
        assertTrue(out.contains("<b>1</b>"));
        assertTrue(out.contains("naviSubmit(91,10,"));
        assertEquals(out, render(tag("0", "ten", "100")));
        assertEquals(out, render(tag("0", "0", "100")));
    }

    @Test
    public void queryStringKeepsTheFirstValueAndLeavesOutStartAndRange() {
        Map<String, String[]> params = new LinkedHashMap<>();
        params.put("a", new String[] {"1", "2"});
        params.put("start", new String[] {"20"});
        params.put("range", new String[] {"10"});
        params.put("b c", new String[] {"x&y=\u00e9"});
        PaginationTagiii tag = new PaginationTagiii();
        // Only the first of several values is kept, and the start and range keys are dropped. Keys
        // and values are form-encoded as UTF-8, so the space becomes + and é becomes %C3%A9. A map
        // holding only start and range yields an empty string, while a null map yields null.
        assertEquals("a=1&b+c=x%26y%3D%C3%A9", tag.getQueryString(params));
        params.remove("a");
        params.remove("b c");
        assertEquals("", tag.getQueryString(params));
        assertNull(tag.getQueryString(null));
    }
}
