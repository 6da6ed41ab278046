/*
 * Protobuf read-only view of a message and its builder; declares nothing extra.
 */
package com.ralnevio.zhihuijia.core.im;

public interface ProtoCoordinatesOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
