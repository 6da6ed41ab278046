/*
 * Converts the three request-type values of a protobuf enum between Java constants, wire numbers
 * and descriptors. Index and number match for the first two constants but not for IdForFind.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ProtoBasis$eReqType
        implements ProtocolMessageEnum
{

    /**
     * IdForFind sits at index 2 but has wire number 3.
     */
    IdForSearch(0, 0), NameForSearch(1, 1), IdForFind(2, 3);

    /**
     * Looks up by wire number: valueOf(3) returns IdForFind, while valueOf(2) and any other
     * unlisted number return null.
     */
    public static ProtoBasis$eReqType valueOf(int i)
    {
        Object obj;
        switch(i)
        {
            default:
                obj = null;
                break;

            case 0:
                obj = IdForSearch;
                break;

            case 1:
                obj = NameForSearch;
                break;

            case 3:
                obj = IdForFind;
                break;
        }
        return ((ProtoBasis$eReqType) (obj));
    }

    /** 按描述符取值（描述符反射用） */
    public static ProtoBasis$eReqType valueOf(Descriptors.EnumValueDescriptor desc)
    {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Uses the descriptor's index, so the descriptor for IdForFind maps to values[2].
        return values[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
        // This enum is at position 0 among the enum types declared in ProtoBasis.
        return ProtoBasis.getDescriptor().getEnumTypes().get(0);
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

    private ProtoBasis$eReqType(int i, int j)
    {
        index = i;
        number = j;
    }

    /**
     * Kept in index order so that the descriptor lookup returns the right constant.
     */
    private static final ProtoBasis$eReqType[] values =
            {
                    IdForSearch, NameForSearch, IdForFind
            };
    private final int index;
    private final int number;
    private static Internal.EnumLiteMap<ProtoBasis$eReqType> map = new ReqTypeMap();


}
