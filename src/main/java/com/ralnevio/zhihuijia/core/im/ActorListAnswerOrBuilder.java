/*
 * Protobuf read-only view of a message and its builder; declares no accessors.
 */
package com.ralnevio.zhihuijia.core.im;

public interface ActorListAnswerOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
