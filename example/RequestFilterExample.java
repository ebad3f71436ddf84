/*
 * Builds a whitelist with one prefix rule and a blacklist with one suffix rule, wraps them in a
 * RequestFilter, and prints the check types each list yields for a path and IP taken from the
 * command line. main expects the path in args[0] and the IP in args[1]. item builds a rule with a
 * single IP and a single check type, and checkTypes flattens the matches into text.
 */
import com.alibaba.rasp.entity.http.blackwhite.BlackWhiteModel;
import com.alibaba.rasp.entity.http.blackwhite.BlackWhiteModelItem;
import com.alibaba.rasp.entity.http.blackwhite.RequestFilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class RequestFilterExample {
    public static void main(String[] args) {
        BlackWhiteModel model = new BlackWhiteModel();
        model.setWhiteList(Collections.singletonList(item(0, "/api/", "127.0.0.1", "sql")));
        model.setBlacklist(Collections.singletonList(item(1, ".jsp", "10.0.0.0/8", "*")));
        RequestFilter filter = new RequestFilter(model);
        System.out.println("whitelist: " + checkTypes(filter.matchWhite(args[0], args[1])));
        System.out.println("blacklist: " + checkTypes(filter.matchBlack(args[0], args[1])));
    }

    static BlackWhiteModelItem item(int matchType, String url, String ip, String checkType) {
        BlackWhiteModelItem item = new BlackWhiteModelItem();
        item.setMatchType(matchType);
        item.setUrl(url);
        item.setIpSet(new HashSet<String>(Arrays.asList(ip)));
        item.setCheckTypeSet(new HashSet<String>(Arrays.asList(checkType)));
        return item;
    }

    /**
     * Prints "null" rather than failing when matches is null, and an empty list prints as an empty
     * string.
     */
    static String checkTypes(List<RequestFilter.MatchModel> matches) {
        if (matches == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder();
        for (RequestFilter.MatchModel match : matches) {
            text.append(match.getCheckTypes());
        }
        return text.toString();
    }
}
