/*
 * Protobuf enum lookup that turns a wire number into its ProtoBasis$eChatObject constant through
 * valueOf.
 */
package com.ralnevio.zhihuijia.core.im;

final class ChatObjectMap implements com.google.protobuf.Internal.EnumLiteMap<ProtoBasis$eChatObject>{
      @Override
      public ProtoBasis$eChatObject findValueByNumber(int number) {
        return ProtoBasis$eChatObject.valueOf(number);
      }
    }
