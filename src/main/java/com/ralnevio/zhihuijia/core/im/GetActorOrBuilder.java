/*
 * Protobuf read-only view of a message and its builder; adds no members.
 */
package com.ralnevio.zhihuijia.core.im;

public interface GetActorOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
