/*
 * Protobuf enum lookup that turns a wire number into its ProtoBasis$eMakeFriendReply constant
 * through valueOf.
 */
package com.ralnevio.zhihuijia.core.im;

final class MakeFriendReplyMap implements com.google.protobuf.Internal.EnumLiteMap<ProtoBasis$eMakeFriendReply>{
      @Override
      public ProtoBasis$eMakeFriendReply findValueByNumber(int number) {
        return ProtoBasis$eMakeFriendReply.valueOf(number);
      }
    }
