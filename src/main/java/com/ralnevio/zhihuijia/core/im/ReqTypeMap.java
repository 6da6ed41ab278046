/*
 * Protobuf enum lookup that turns a wire number into its ProtoBasis$eReqType constant through
 * valueOf.
 */
package com.ralnevio.zhihuijia.core.im;

final class ReqTypeMap implements com.google.protobuf.Internal.EnumLiteMap<ProtoBasis$eReqType>{
      @Override
      public ProtoBasis$eReqType findValueByNumber(int number) {
        return ProtoBasis$eReqType.valueOf(number);
      }
    }
