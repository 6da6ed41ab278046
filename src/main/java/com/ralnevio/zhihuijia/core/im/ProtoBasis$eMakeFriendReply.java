/*
 * Converts a two-value reply enum, AGREE and REJECT, between Java constants, wire numbers and
 * protobuf descriptors. Index and number are equal for both constants, so lookup by number and
 * lookup by descriptor give the same constant.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ProtoBasis$eMakeFriendReply
        implements ProtocolMessageEnum
{

    AGREE(0, 0), REJECT(1, 1);

    /**
     * Returns null for any number other than 0 or 1.
     */
    public static ProtoBasis$eMakeFriendReply valueOf(int i)
    {
        Object obj;
        switch(i)
        {
            default:
                obj = null;
                break;

            case 0:
                obj = AGREE;
                break;

            case 1:
                obj = REJECT;
                break;
        }
        return ((ProtoBasis$eMakeFriendReply) (obj));
    }

    /** 按描述符取值（描述符反射用） */
    public static ProtoBasis$eMakeFriendReply valueOf(Descriptors.EnumValueDescriptor desc)
    {
        // Rejects descriptors from another enum type before indexing the values array.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return values[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
        // This enum is at position 7 among the enum types declared in ProtoBasis.
        return ProtoBasis.getDescriptor().getEnumTypes().get(7);
    }

    public final Descriptors.EnumDescriptor getDescriptorForType()
    {
        return getDescriptor();
    }

    public final int getNumber()
    {
        return number;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor()
    {
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(index);
    }

    private ProtoBasis$eMakeFriendReply(int i, int j)
    {
        index = i;
        number = j;
    }

    /**
     * Kept in index order, so values[desc.getIndex()] matches the descriptor.
     */
    private static final ProtoBasis$eMakeFriendReply[] values =
            {
                    AGREE, REJECT
            };
    private final int index;
    private final int number;
    private static Internal.EnumLiteMap<ProtoBasis$eMakeFriendReply> map = new MakeFriendReplyMap();


}
