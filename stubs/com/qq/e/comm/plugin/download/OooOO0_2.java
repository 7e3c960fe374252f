// Stand-in for the GDT ad SDK plugin's download task class (com.qq.e.comm.plugin.download, name as packed); callers call none of its members.
package com.qq.e.comm.plugin.download;

public class OooOO0_2 {
}
