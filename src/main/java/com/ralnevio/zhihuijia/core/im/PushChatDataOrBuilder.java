/*
 * Protobuf read-only view of a message and its builder; adds no members.
 */
package com.ralnevio.zhihuijia.core.im;

public interface PushChatDataOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
