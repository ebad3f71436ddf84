/*
 * Exercises RequestFilter through its two lookups, matchWhite and matchBlack, covering prefix and
 * suffix URL rules, exact and CIDR IP matching, and blank or absent inputs. Each rule's check-type
 * set holds its own URL, so the check types of a returned match show which rule fired.
 */
package com.alibaba.rasp.entity.http.blackwhite;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RequestFilterTest {
    private static BlackWhiteModelItem item(int matchType, String url, String... ips) {
        BlackWhiteModelItem item = new BlackWhiteModelItem();
        item.setMatchType(matchType);
        item.setUrl(url);
        item.setIpSet(new HashSet<String>(Arrays.asList(ips)));
        // Reusing the URL as the check type lets assertions tell matched rules apart.
        item.setCheckTypeSet(new HashSet<String>(Arrays.asList(url)));
        return item;
    }

    private static RequestFilter filter(List<BlackWhiteModelItem> white, List<BlackWhiteModelItem> black) {
        BlackWhiteModel model = new BlackWhiteModel();
        model.setWhiteList(white);
        model.setBlacklist(black);
        return new RequestFilter(model);
    }

    @Test
    public void matchesPrefixAndSuffixRulesInBothLists() {
        RequestFilter filter = filter(Arrays.asList(item(0, "/api/", "127.0.0.1"), item(0, "/api/v2/", "127.0.0.1")),
                Collections.singletonList(item(1, ".jsp", "1.2.3.4")));

        List<RequestFilter.MatchModel> white = filter.matchWhite("/api/v2/user", "127.0.0.1");
        assertEquals(2, white.size());
        // Both overlapping prefix rules match, reported shortest prefix first.
        assertEquals(Collections.singleton("/api/"), white.get(0).getCheckTypes());
        assertEquals(Collections.singleton("/api/v2/"), white.get(1).getCheckTypes());
        // A prefix rule matches only at the start of the path, and a matching path with a
        // different IP still yields an empty list.
        assertTrue(filter.matchWhite("/x/api/", "127.0.0.1").isEmpty());
        assertTrue(filter.matchWhite("/api/user", "127.0.0.2").isEmpty());

        assertEquals(Collections.singleton(".jsp"), filter.matchBlack("/x/index.jsp", "1.2.3.4").get(0).getCheckTypes());
        assertTrue(filter.matchBlack("/x/index.jsp.bak", "1.2.3.4").isEmpty());
        assertTrue(filter.matchBlack("/x/index.jsp", "1.2.3.5").isEmpty());

        // A null blacklist makes matchBlack return null instead of an empty list.
        assertNull(filter(Collections.singletonList(item(0, "/", "127.0.0.1")), null).matchBlack("/", "127.0.0.1"));
    }

    @Test
    public void matchesIpByCidrMask() {
        RequestFilter filter = filter(Arrays.asList(item(1, ".do", "10.0.0.0/8"), item(1, ".action", "10.0.0.0/x")), null);

        assertEquals(1, filter.matchWhite("/a.do", "10.200.3.4").size());
        assertTrue(filter.matchWhite("/a.do", "11.0.0.1").isEmpty());
        // The prefix "x" is not a number, so this rule never matches any IP.
        assertTrue(filter.matchWhite("/a.action", "10.0.0.1").isEmpty());
    }

    @Test
    public void blankPathOrIpMatchesNothing() {
        RequestFilter filter = filter(Collections.singletonList(item(0, "/", "127.0.0.1")), null);

        // A blank path gives null, while a blank IP gives an empty list.
        assertNull(filter.matchWhite(" ", "127.0.0.1"));
        assertTrue(filter.matchWhite("/", " ").isEmpty());
    }
}
