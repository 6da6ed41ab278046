/*
 * Maps the four chat-target values of a protobuf enum between Java constants, wire numbers and
 * descriptors. Each constant stores its position in the descriptor (its index) and its wire
 * number; for this enum the two are equal.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ProtoBasis$eChatObject
        implements ProtocolMessageEnum
{

    CHT_PLAYER(0, 0), CHT_WORLD(1, 1), CHT_ALLIANCE(2, 2), CHT_SYSTEM(3, 3);

    /**
     * Looks up by wire number; any number outside 0 to 3 gives null rather than an exception.
     */
    public static ProtoBasis$eChatObject valueOf(int i)
    {
        Object obj;
        switch(i)
        {
            default:
                obj = null;
                break;

            case 0:
                obj = CHT_PLAYER;
                break;

            case 1:
                obj = CHT_WORLD;
                break;

            case 2:
                obj = CHT_ALLIANCE;
                break;

            case 3:
                obj = CHT_SYSTEM;
                break;
        }
        return ((ProtoBasis$eChatObject) (obj));
    }

    /** 按描述符取值（描述符反射用） */
    public static ProtoBasis$eChatObject valueOf(Descriptors.EnumValueDescriptor desc)
    {
        // Rejects descriptors of other enum types; otherwise the descriptor's position is used to
        // index the values array.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return values[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
        // This enum is the fifth enum type, at position 4, declared in the ProtoBasis file
        // descriptor.
        return ProtoBasis.getDescriptor().getEnumTypes().get(4);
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

    private ProtoBasis$eChatObject(int i, int j)
    {
        index = i;
        number = j;
    }

    /**
     * Ordered by index, so values[index] matches the descriptor's value list.
     */
    private static final ProtoBasis$eChatObject[] values =
            {
                    CHT_PLAYER, CHT_WORLD, CHT_ALLIANCE, CHT_SYSTEM
            };
    private final int index;
    private final int number;
    private static Internal.EnumLiteMap<ProtoBasis$eChatObject> map = new ChatObjectMap();

}
