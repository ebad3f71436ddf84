/*
 * Decides which black- or white-list rules apply to a request, given its path and client IP. Each
 * list is compiled once, in the constructor, into two tries keyed by rule URL, with a MatchModel
 * per URL holding that rule's IPs and check types. A lookup asks both tries for the models stored
 * for the path, keeps those whose IPs accept the client address, and returns them.
 */
package com.alibaba.rasp.entity.http.blackwhite;

import com.alibaba.rasp.e.Trie;
import com.alibaba.rasp.e.IpUtils;
import com.alibaba.rasp.e.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class RequestFilter {
    public static class RequestFilterData {

        final Trie<MatchModel> prefixTrie;
        final Trie<MatchModel> suffixTrie;
        RequestFilterData() {
            prefixTrie = new Trie<MatchModel>(true);
            suffixTrie = new Trie<MatchModel>(false);
        }

        /**
         * Splits the items by match type, collects keys and values per trie, then loads each trie
         * with a single add call.
         */
        static RequestFilterData build(List<BlackWhiteModelItem> items) {
            RequestFilterData data = new RequestFilterData();

            List<String> prefixKeys = new LinkedList<String>();
            List<String> suffixKeys = new LinkedList<String>();

            HashMap<String, MatchModel> prefixValues = new HashMap<String, MatchModel>();
            HashMap<String, MatchModel> suffixValues = new HashMap<String, MatchModel>();
            for (BlackWhiteModelItem item : items) {
                // Only match type 0 goes to the prefix trie; any other value, not just 1, goes to
                // the suffix trie.
                if (item.getMatchType() == 0) {
                    prefixKeys.add(item.getUrl());
                    // If two items share a URL, the key is listed twice but the map keeps only the
                    // later item's model.
                    prefixValues.put(item.getUrl(), new MatchModel(item.getIpSet(), item.getCheckTypeSet()));
                } else {
                    suffixKeys.add(item.getUrl());
                    suffixValues.put(item.getUrl(), new MatchModel(item.getIpSet(), item.getCheckTypeSet()));
                }
            }

            data.prefixTrie.add(prefixKeys, prefixValues);
            data.suffixTrie.add(suffixKeys, suffixValues);
            return data;
        }

        /**
         * A blank path gives null, while a non-blank path gives a list that may be empty, for
         * example when the IP is blank. Prefix-trie models come before suffix-trie ones.
         */
        List<MatchModel> match(String path, String ip) {
            if (StringUtils.isBlank(path)) {
                return null;
            }

            List<MatchModel> result = new LinkedList<MatchModel>();
            List<MatchModel> prefixMatch = prefixTrie.match(path);
            if (prefixMatch != null) {
                for (MatchModel item : prefixMatch) {
                    if (item.match(ip)) {
                        result.add(item);
                    }
                }
            }

            List<MatchModel> suffixMatch = suffixTrie.match(path);
            if (suffixMatch != null) {
                for (MatchModel item : suffixMatch) {
                    if (item.match(ip)) {
                        result.add(item);
                    }
                }
            }

            return result;
        }
    }

    public static class MatchModel {
        final HashSet<String> ips = new HashSet<String>();
        final HashSet<String> masks = new HashSet<String>();
        HashSet<String> checkTypes;

        public HashSet<String> getCheckTypes() {
            return checkTypes;
        }

        public MatchModel(HashSet<String> ips, HashSet<String> checkTypes) {
            if (ips == null) {
                // Returning here leaves checkTypes null, so getCheckTypes can return null when no
                // IP set was given.
                return;
            }
            for (String ip : ips) {
                if (ip.contains("/")) {
                    masks.add(ip);
                } else {
                    this.ips.add(ip);
                }
            }
            if (checkTypes == null) {
                this.checkTypes = new HashSet<String>();
            } else {
                this.checkTypes = checkTypes;
            }
        }

        /**
         * The cheap exact lookup runs first, and the masks are tried one by one only when it
         * misses.
         */
        boolean match(String ip) {
            if (StringUtils.isBlank(ip)) {
                return false;
            }
            if (ips.contains(ip)) {
                return true;
            }

            for (String mask : masks) {
                if (IpUtils.matchMask(ip, mask)) {
                    return true;
                }
            }

            return false;
        }

        private boolean matchCheckTypes(String checkType) {
            if (StringUtils.isBlank(checkType) || checkTypes == null || checkTypes.isEmpty()) {
                return false;
            }

            return checkType.equals("*") || checkTypes.contains("*") || checkTypes.contains(checkType);
        }
    }

    private final RequestFilterData blackFilter;

    private final RequestFilterData whiteFilter;

    /**
     * A null or empty list yields no filter at all rather than an empty one.
     */
    private synchronized RequestFilterData buildFilterData(List<BlackWhiteModelItem> models) {
        if (models == null || models.isEmpty()) {
            return null;
        }

        return RequestFilterData.build(models);
    }

    /**
     * The model must not be null; the black list is compiled before the white list.
     */
    public RequestFilter(BlackWhiteModel model) {
        blackFilter = buildFilterData(model.getBlacklist());
        whiteFilter = buildFilterData(model.getWhiteList());
    }

    /**
     * Null means no white list is configured, which callers can tell apart from an empty list of
     * matches.
     */
    public List<MatchModel> matchWhite(String path, String ip) {
        if (whiteFilter == null) {
            return null;
        }

        return whiteFilter.match(path, ip);
    }

    public List<MatchModel> matchBlack(String path, String ip) {
        if (blackFilter == null) {
            return null;
        }

        return blackFilter.match(path, ip);
    }
}
