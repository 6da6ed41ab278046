/*
 * Protobuf enum lookup that turns a wire number into its ProtoBasis$eCommand constant through
 * valueOf.
 */
package com.ralnevio.zhihuijia.core.im;

final class CommandMap implements com.google.protobuf.Internal.EnumLiteMap<ProtoBasis$eCommand>{
      @Override
      public ProtoBasis$eCommand findValueByNumber(int number) {
        return ProtoBasis$eCommand.valueOf(number);
      }
    }
