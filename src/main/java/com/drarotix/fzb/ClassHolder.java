package com.drarotix.fzb;

public class ClassHolder {
    Class[] clzz = {};
}
