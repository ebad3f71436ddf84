package com.alibaba.rasp.e;

public class z {
    public static boolean b(String text) {
        return text == null || text.trim().isEmpty();
    }
}
