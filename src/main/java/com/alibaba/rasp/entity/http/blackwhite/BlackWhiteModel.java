/*
 * Holds the blacklist and whitelist of request rules as two independent lists; either may be null,
 * and the setters keep the given list itself.
 */
package com.alibaba.rasp.entity.http.blackwhite;

import java.util.List;

public class BlackWhiteModel {
    private List<BlackWhiteModelItem> blacklist;
    private List<BlackWhiteModelItem> whiteList;

    public List<BlackWhiteModelItem> getBlacklist() {
        return blacklist;
    }

    public void setBlacklist(List<BlackWhiteModelItem> blacklist) {
        this.blacklist = blacklist;
    }

    public List<BlackWhiteModelItem> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(List<BlackWhiteModelItem> whiteList) {
        this.whiteList = whiteList;
    }
}
