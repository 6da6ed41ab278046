/*
 * Maps the command codes of a protobuf enum between Java constants, wire numbers and descriptors.
 * Each constant carries an index, which is its position in the descriptor's value list, and a
 * number, which is its wire value; the two differ for every constant from GET_PLAYER_INFO onward.
 * valueOf(int) works on numbers, while valueOf(descriptor) and getValueDescriptor work on indexes.
 * Adding a constant therefore means keeping the constructor arguments, the switch and the values
 * array in step.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ProtoBasis$eCommand
        implements ProtocolMessageEnum
{

    /**
     * Arguments are (index, number): indexes run from 0 to 39 without gaps, while numbers are
     * sparse, as with GET_PLAYER_INFO at index 5 carrying number 7.
     */
    NOP(0, 0), LOGIN(1, 1), REGISTER(2, 2), HEARTBEAT(3, 3), JOIN(4, 4), GET_PLAYER_INFO(5, 7), GET_CONTACTS(6, 9), CHAT(7, 12), UPDATA_Actor_LBS(8, 13), GET_COMMEND_ACTOR(9, 14), 
    GET_NEARBY_ACTOR(10, 15), UPDATA_Actor_HeadImage(11, 16), Updata_ACTOR(12, 34), LOGOUT(13, 36), GET_ACTORS(14, 39), GET_ACTORS_Head_Nikename(15, 40), 
    MAKE_FRIEND(16, 54), DISSOLVE_FRIENDSHIP(17, 55), BLIND_SEEK(18, 56), GET_FANS(19, 57), REPLY_MAKE_FRIEND(20, 58), GET_FRIENDS(21, 67), GET_VERSION_INFO(22, 90), 
    PUSH_MESSAGE(23, 804), PUSH_CHAT_CONTENT(24, 805), PUSH_REPLY_MAKE_FRIEND_REQ(25, 806), PUSH_FANS_COMING(26, 807), PUSH_LOSE_FRIEND(27, 820), SYS_EXIT(28, 1001), SYS_IDLE(29, 1002), 
    SYS_POST(30, 1003), SYS_QUERY_ONLINERS(31, 1004), SYS_PRESENT_GIFT(32, 1005), SYS_PRESENT_GIFT_AL(33, 1006), SYS_IF_SERVER_DEAD(34, 1007), 
    SYS_SEND_MAIL(35, 1008), SYS_GET_RELOADABLES(36, 1009), SYS_KICK_PLAYER(37, 1010), SYS_SHUT_UP(38, 1011), SYS_GET_SESSION(39, 1012);

    /**
     * Takes a wire number, not an index: valueOf(7) returns GET_PLAYER_INFO, while valueOf(5)
     * returns null because no command has number 5.
     */
    public static ProtoBasis$eCommand valueOf(int i)
    {
        ProtoBasis$eCommand obj;
        switch(i)
        {
            // Any unused number gives null, including gaps such as 5, 6, 8 and 10 and anything
            // negative or above 1012.
            default:
                obj = null;
                break;

            case 0:
                obj = NOP;
                break;

            case 1:
                obj = LOGIN;
                break;

            case 2:
                obj = REGISTER;
                break;

            case 3:
                obj = HEARTBEAT;
                break;

            case 4:
                obj = JOIN;
                break;

            case 7:
                obj = GET_PLAYER_INFO;
                break;

            case 9:
                obj = GET_CONTACTS;
                break;

            case 12:
                obj = CHAT;
                break;

            case 13:
                obj = UPDATA_Actor_LBS;
                break;

            case 14:
                obj = GET_COMMEND_ACTOR;
                break;

            case 15:
                obj = GET_NEARBY_ACTOR;
                break;

            case 16:
                obj = UPDATA_Actor_HeadImage;
                break;

            case 34:
                obj = Updata_ACTOR;
                break;

            case 36:
                obj = LOGOUT;
                break;

            case 39:
                obj = GET_ACTORS;
                break;

            case 40:
                obj = GET_ACTORS_Head_Nikename;
                break;

            case 54:
                obj = MAKE_FRIEND;
                break;

            case 55:
                obj = DISSOLVE_FRIENDSHIP;
                break;

            case 56:
                obj = BLIND_SEEK;
                break;

            case 57:
                obj = GET_FANS;
                break;

            case 58:
                obj = REPLY_MAKE_FRIEND;
                break;

            case 67:
                obj = GET_FRIENDS;
                break;

            case 90:
                obj = GET_VERSION_INFO;
                break;

            case 804:
                obj = PUSH_MESSAGE;
                break;

            case 805:
                obj = PUSH_CHAT_CONTENT;
                break;

            case 806:
                obj = PUSH_REPLY_MAKE_FRIEND_REQ;
                break;

            case 807:
                obj = PUSH_FANS_COMING;
                break;

            case 820:
                obj = PUSH_LOSE_FRIEND;
                break;

            // Numbers 1001 through 1012 form a contiguous run, one for each SYS_ constant.
            case 1001:
                obj = SYS_EXIT;
                break;

            case 1002:
                obj = SYS_IDLE;
                break;

            case 1003:
                obj = SYS_POST;
                break;

            case 1004:
                obj = SYS_QUERY_ONLINERS;
                break;

            case 1005:
                obj = SYS_PRESENT_GIFT;
                break;

            case 1006:
                obj = SYS_PRESENT_GIFT_AL;
                break;

            case 1007:
                obj = SYS_IF_SERVER_DEAD;
                break;

            case 1008:
                obj = SYS_SEND_MAIL;
                break;

            case 1009:
                obj = SYS_GET_RELOADABLES;
                break;

            case 1010:
                obj = SYS_KICK_PLAYER;
                break;

            case 1011:
                obj = SYS_SHUT_UP;
                break;

            case 1012:
                obj = SYS_GET_SESSION;
                break;
        }
        return obj;
    }

    /** 按描述符取值（描述符反射用） */
    public static ProtoBasis$eCommand valueOf(Descriptors.EnumValueDescriptor desc)
    {
        // A descriptor from another enum type is rejected before its index is used.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        // Uses the descriptor's index, so the descriptor for GET_PLAYER_INFO, at index 5, returns
        // values[5] even though its wire number is 7.
        return values[desc.getIndex()];
    }

    public static final Descriptors.EnumDescriptor getDescriptor()
    {
        // This enum is at position 2 among the enum types declared in the ProtoBasis file
        // descriptor.
        return ProtoBasis.getDescriptor().getEnumTypes().get(2);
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
        // Looks up by index rather than number, matching the order of the descriptor's values.
        return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(index);
    }

    private ProtoBasis$eCommand(int i, int j)
    {
        index = i;
        number = j;
    }

    /**
     * Lists all 40 constants in index order, so values[i] is the constant whose index is i;
     * reordering this array would break valueOf(descriptor).
     */
    private static final ProtoBasis$eCommand[] values =
            {
                    NOP, LOGIN, REGISTER, HEARTBEAT, JOIN, GET_PLAYER_INFO, GET_CONTACTS,
                    CHAT, UPDATA_Actor_LBS, GET_COMMEND_ACTOR, GET_NEARBY_ACTOR, UPDATA_Actor_HeadImage, Updata_ACTOR, LOGOUT, GET_ACTORS, GET_ACTORS_Head_Nikename, MAKE_FRIEND,
                    DISSOLVE_FRIENDSHIP, BLIND_SEEK, GET_FANS, REPLY_MAKE_FRIEND, GET_FRIENDS, GET_VERSION_INFO, PUSH_MESSAGE, PUSH_CHAT_CONTENT, PUSH_REPLY_MAKE_FRIEND_REQ, 
                    PUSH_FANS_COMING, PUSH_LOSE_FRIEND, SYS_EXIT, SYS_IDLE, SYS_POST, SYS_QUERY_ONLINERS, SYS_PRESENT_GIFT, SYS_PRESENT_GIFT_AL, SYS_IF_SERVER_DEAD, 
                    SYS_SEND_MAIL, SYS_GET_RELOADABLES, SYS_KICK_PLAYER, SYS_SHUT_UP, SYS_GET_SESSION
            };
    private final int index;
    private final int number;
    private static Internal.EnumLiteMap<ProtoBasis$eCommand> map = new CommandMap();

}
