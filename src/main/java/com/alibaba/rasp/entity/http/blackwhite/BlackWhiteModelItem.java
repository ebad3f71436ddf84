/*
 * Describes one request rule: a URL fragment matched against the path as a prefix or suffix
 * depending on matchType, the addresses it applies to, and the check types it carries.
 */
package com.alibaba.rasp.entity.http.blackwhite;

import java.util.HashSet;

public class BlackWhiteModelItem {
    /** 0: url is a prefix of the path; anything else: a suffix. */
    private int matchType;
    private String url;
    private HashSet<String> ipSet;
    private HashSet<String> checkTypeSet;

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashSet<String> getIpSet() {
        return ipSet;
    }

    public void setIpSet(HashSet<String> ipSet) {
        this.ipSet = ipSet;
    }

    public HashSet<String> getCheckTypeSet() {
        return checkTypeSet;
    }

    public void setCheckTypeSet(HashSet<String> checkTypeSet) {
        this.checkTypeSet = checkTypeSet;
    }
}
