// Stand-in for the GDT ad SDK's bidding interface (com.qq.e.comm.pi.IBidding); callers use none of its members.
package com.qq.e.comm.pi;

public interface IBidding {
}
