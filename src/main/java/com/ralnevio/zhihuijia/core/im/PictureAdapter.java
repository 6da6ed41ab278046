/*
 * Protobuf read-only view declaring no members beyond those inherited from MessageOrBuilder.
 */
package com.ralnevio.zhihuijia.core.im;

public interface PictureAdapter
    extends com.google.protobuf.MessageOrBuilder {
}
