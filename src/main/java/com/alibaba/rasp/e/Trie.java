/*
 * Stores values under string keys character by character, read forwards for prefix matching or
 * backwards for suffix matching. It returns every value whose key is a prefix, or a suffix, of a
 * given text. add builds the node path for each key, and match walks the same path along the text,
 * gathering the values met at every node.
 */
package com.alibaba.rasp.e;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/** A character trie: from the start of a text when fromStart, else from its end. */
public class Trie<T> {
    private final boolean fromStart;
    private final Node<T> root = new Node<T>();

    private static class Node<T> {
        final HashMap<Character, Node<T>> children = new HashMap<Character, Node<T>>();
        final List<T> values = new LinkedList<T>();
    }

    public Trie(boolean fromStart) {
        this.fromStart = fromStart;
    }

    private char charAt(String text, int index) {
        return fromStart ? text.charAt(index) : text.charAt(text.length() - 1 - index);
    }

    public void add(List<String> keys, HashMap<String, T> values) {
        for (String key : keys) {
            Node<T> node = root;
            for (int i = 0; i < key.length(); i++) {
                Node<T> child = node.children.get(charAt(key, i));
                if (child == null) {
                    child = new Node<T>();
                    node.children.put(charAt(key, i), child);
                }
                node = child;
            }
            // A repeated key appends its value again at the same node, so match returns it twice.
            node.values.add(values.get(key));
        }
    }

    public List<T> match(String text) {
        List<T> result = new LinkedList<T>();
        Node<T> node = root;
        // Values stored at the root belong to an empty key, which matches every text.
        result.addAll(node.values);
        for (int i = 0; i < text.length() && node != null; i++) {
            node = node.children.get(charAt(text, i));
            if (node != null) {
                result.addAll(node.values);
            }
        }
        // Returns null, not an empty list, when no key matched; with keys "/api/" and "/api/v2/",
        // the text "/api/v2/user" yields both, shorter key first.
        return result.isEmpty() ? null : result;
    }
}
