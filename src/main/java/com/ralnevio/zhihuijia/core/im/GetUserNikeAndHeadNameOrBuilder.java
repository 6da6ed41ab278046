/*
 * Protobuf read-only view of a message and its builder; declares no accessors.
 */
package com.ralnevio.zhihuijia.core.im;

public interface GetUserNikeAndHeadNameOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
