/*
 * Looks up ProtoBasis$eSex by wire number with forNumber, unlike the other maps here, which use
 * valueOf.
 */
package com.ralnevio.zhihuijia.core.im;

final class SexEnumMap implements com.google.protobuf.Internal.EnumLiteMap<ProtoBasis$eSex>{
      @Override
      public ProtoBasis$eSex findValueByNumber(int number) {
        return ProtoBasis$eSex.forNumber(number);
      }
    }
