/*
 * Maps a three-valued sex enum between Java constants, protobuf wire numbers and reflection
 * descriptors. Wire numbers resolve through forNumber, while descriptor lookups go through the
 * second enum type of the ProtoBasis file descriptor, with each constant's index picking its
 * matching value descriptor.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum ProtoBasis$eSex
  implements ProtocolMessageEnum
{
  /**
   * The first argument is the descriptor index and the second the wire number; here both coincide.
   */
  Male(0, 0),
  Female(1, 1),
  Unkown(2, 2);

  private static EnumLiteMap<ProtoBasis$eSex> valueMap = new EnumLiteMap<ProtoBasis$eSex>() {
    public ProtoBasis$eSex findValueByNumber(int number) {
      return ProtoBasis$eSex.forNumber(number); } } ;

  private static final ProtoBasis$eSex[] VALUES = { Male, Female, Unkown };
  private final int index;
  private final int number;

  public final int getNumber()
  {
    return this.number;
  }

  public static ProtoBasis$eSex forNumber(int value)
  {
    // Numbers outside 0 to 2 yield null, so forNumber(5) returns null; case 2 falls through to
    // return Unkown.
    switch (value)
    {
    default:
      return null;
    case 0:
      return Male;
    case 1:
      return Female;
    case 2:
    }return Unkown;
  }

  /** 按描述符取值（描述符反射用） */
  public static ProtoBasis$eSex valueOf(EnumValueDescriptor desc)
  {
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // Relies on VALUES keeping the same order as the descriptor's values.
    return VALUES[desc.getIndex()];
  }

  public final EnumValueDescriptor getValueDescriptor()
  {
    return (EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }

  public final EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  public static final EnumDescriptor getDescriptor()
  {
    return (EnumDescriptor)ProtoBasis.getDescriptor().getEnumTypes().get(1); } 
  private ProtoBasis$eSex(int index, int number) { this.index = index;
    this.number = number;
  }
}
