package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class ProtoBasis {

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static Descriptors.Descriptor instructionDescriptor;
    static GeneratedMessage.FieldAccessorTable
            instructionFieldAccessorTable;
    static Descriptors.Descriptor protoCityInfoDescriptor;
    static GeneratedMessage.FieldAccessorTable
            protoCityInfoFieldAccessorTable;
    static Descriptors.Descriptor protoCoordinatesDescriptor;
    static GeneratedMessage.FieldAccessorTable
            protoCoordinatesFieldAccessorTable;
    static Descriptors.Descriptor commonReqDescriptor;
    static GeneratedMessage.FieldAccessorTable
            commonReqFieldAccessorTable;
    static Descriptors.Descriptor commonAnswerDescriptor;
    static GeneratedMessage.FieldAccessorTable
            commonAnswerFieldAccessorTable;
    static Descriptors.FileDescriptor fileDescriptor;
    static {
        String[] descriptorData = {"\n\u0010ProtoBasis.proto\u0012\u001bcom.chanceapp.chat.protocol\"b\n\u000bInstruction\u00122\n\u0003cmd\u0018\u0001 \u0001(\u000e2%.com.chanceapp.chat.protocol.eCommand\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0003\u0012\u0013\n\u000bindustry_id\u0018\u0003 \u0001(\u0003\"\u0082\u0001\n\rProtoCityInfo\u0012\u0010\n\bprovince\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004city\u0018\u0002 \u0001(\u0003\u0012\u0010\n\bdistrict\u0018\u0003 \u0001(\u0003\u0012\u0015\n\rprovince_name\u0018\u0004 \u0001(\t\u0012\u0011\n\tcity_name\u0018\u0005 \u0001(\t\u0012\u0015\n\rdistrict_name\u0018\u0006 \u0001(\t\"E\n\u0010ProtoCoordinates\u0012\u0010\n\blatitude\u0018\u0001 \u0001(\u0002\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0002\u0012\f\n\u0004time\u0018\u0003 \u0001(\u0003\"x\n\tCommonReq\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.p",
                "rotocol.Instruction\u0012\f\n\u0004arg1\u0018\u0002 \u0001(\u0003\u0012\n\n\u0002id\u0018\u0003 \u0001(\u0003\u0012\f\n\u0004page\u0018\u0004 \u0001(\u0003\u0012\f\n\u0004type\u0018\u0005 \u0001(\u0003\"\u0081\u0001\n\fCommonAnswer\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\berr_code\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004arg1\u0018\u0003 \u0001(\u0003\u0012\f\n\u0004arg2\u0018\u0004 \u0001(\u0003\u0012\f\n\u0004arg3\u0018\u0005 \u0001(\t*=\n\beReqType\u0012\u000f\n\u000bIdForSearch\u0010\0\u0012\u0011\n\rNameForSearch\u0010\u0001\u0012\r\n\tIdForFind\u0010\u0003*(\n\u0004eSex\u0012\b\n\u0004Male\u0010\0\u0012\n\n\u0006Female\u0010\u0001\u0012\n\n\u0006Unkown\u0010\u0002*\u009d\u0006\n\beCommand\u0012\u0007\n\u0003NOP\u0010\0\u0012\t\n\u0005LOGIN\u0010\u0001\u0012\f\n\bREGISTER\u0010\u0002\u0012\r\n\tHEARTBEAT\u0010\u0003\u0012\b\n\u0004JOIN\u0010\u0004\u0012\u0013\n\u000fGET_PLAYER_INF",
                "O\u0010\u0007\u0012\u0010\n\fGET_CONTACTS\u0010\t\u0012\b\n\u0004CHAT\u0010\f\u0012\u0014\n\u0010UPDATA_Actor_LBS\u0010\r\u0012\u0015\n\u0011GET_COMMEND_ACTOR\u0010\u000e\u0012\u0014\n\u0010GET_NEARBY_ACTOR\u0010\u000f\u0012\u001a\n\u0016UPDATA_Actor_HeadImage\u0010\u0010\u0012\u0010\n\fUpdata_ACTOR\u0010\"\u0012\n\n\u0006LOGOUT\u0010$\u0012\u000e\n\nGET_ACTORS\u0010'\u0012\u001c\n\u0018GET_ACTORS_Head_Nikename\u0010(\u0012\u000f\n\u000bMAKE_FRIEND\u00106\u0012\u0017\n\u0013DISSOLVE_FRIENDSHIP\u00107\u0012\u000e\n\nBLIND_SEEK\u00108\u0012\f\n\bGET_FANS\u00109\u0012\u0015\n\u0011REPLY_MAKE_FRIEND\u0010:\u0012\u000f\n\u000bGET_FRIENDS\u0010C\u0012\u0014\n\u0010GET_VERSION_INFO\u0010Z\u0012\u0011\n\fPUSH_MESSAGE\u0010\u00a4\u0006\u0012\u0016\n\u0011PUSH_CHAT_CONTENT\u0010\u00a5\u0006\u0012\u001f\n\u001aPUSH_REPLY_MAKE_F",
                "RIEND_REQ\u0010\u00a6\u0006\u0012\u0015\n\u0010PUSH_FANS_COMING\u0010\u00a7\u0006\u0012\u0015\n\u0010PUSH_LOSE_FRIEND\u0010\u00b4\u0006\u0012\r\n\bSYS_EXIT\u0010\u00e9\u0007\u0012\r\n\bSYS_IDLE\u0010\u00ea\u0007\u0012\r\n\bSYS_POST\u0010\u00eb\u0007\u0012\u0017\n\u0012SYS_QUERY_ONLINERS\u0010\u00ec\u0007\u0012\u0015\n\u0010SYS_PRESENT_GIFT\u0010\u00ed\u0007\u0012\u0018\n\u0013SYS_PRESENT_GIFT_AL\u0010\u00ee\u0007\u0012\u0017\n\u0012SYS_IF_SERVER_DEAD\u0010\u00ef\u0007\u0012\u0012\n\rSYS_SEND_MAIL\u0010\u00f0\u0007\u0012\u0018\n\u0013SYS_GET_RELOADABLES\u0010\u00f1\u0007\u0012\u0014\n\u000fSYS_KICK_PLAYER\u0010\u00f2\u0007\u0012\u0010\n\u000bSYS_SHUT_UP\u0010\u00f3\u0007\u0012\u0014\n\u000fSYS_GET_SESSION\u0010\u00f4\u0007*\u00d5\u0004\n\neErrorCode\u0012\u0006\n\u0002OK\u0010\0\u0012\n\n\u0006FAILED\u0010\u0001\u0012\u0011\n\rNO_ENOUGH_RES\u0010\u0002\u0012\u0015\n\u0011CANNOT_BUILT_HERE\u0010\u0003\u0012\u0011\n\rCANNOT_AT",
                "TACK\u0010\u0004\u0012\u000f\n\u000bSERVER_FULL\u0010\u0005\u0012\u0013\n\u000fSESSION_KEY_ERR\u0010\u0006\u0012\u0010\n\fIN_BLACKLIST\u0010\u0007\u0012\u001c\n\u0018CANNOT_MOVE_CAPITAL_HERE\u0010\b\u0012\u000f\n\u000bQUEUEQ_FULL\u0010\t\u0012\u0018\n\u0014ERR_NAME_OR_PASSWORD\u0010\n\u0012\u0013\n\u000fNAME_DUPLICATED\u0010\u000b\u0012\u0012\n\u000eNO_THIS_PLAYER\u0010\f\u0012\u001f\n\u001bREQUESTED_POSITION_NO_EXIST\u0010\r\u0012\u0010\n\fNO_THIS_CITY\u0010\u000e\u0012\u0014\n\u0010NO_THIS_BUILDING\u0010\u000f\u0012\u001d\n\u0019THE_BUILDINGS_WAS_CREATED\u0010\u0010\u00120\n,IT_WAS_BUILT_ANOTHER_OBJECT_AT_THIS_POSITION\u0010\u0011\u0012\u0012\n\u000eNO_IMPLEMENTED\u0010\u0012\u0012\u000f\n\u000bWHO_ARE_YOU\u0010\u0013\u0012\u0014\n\u0010NOT_ENOUGH_CORPS\u0010\u0014\u0012\u0012\n\u000eTOO_MAN",
                "Y_WORDS\u0010\"\u0012\u0012\n\u000ePLAYER_OFFLINE\u0010L\u0012\u0014\n\u0010TOO_MANY_FRIENDS\u0010S\u0012\u0013\n\u000fTOO_MANY_NEARBY\u0010T\u0012\u0013\n\u000fPARAMETER_ERROR\u0010e\u0012\u000f\n\u000bZAN_ALREADY\u0010f*N\n\u000beChatObject\u0012\u000e\n\nCHT_PLAYER\u0010\0\u0012\r\n\tCHT_WORLD\u0010\u0001\u0012\u0010\n\fCHT_ALLIANCE\u0010\u0002\u0012\u000e\n\nCHT_SYSTEM\u0010\u0003*'\n\teReadFlag\u0012\r\n\tRF_UNREAD\u0010\0\u0012\u000b\n\u0007RF_READ\u0010\u0001*A\n\reRelationship\u0012\n\n\u0006FRIEND\u0010\0\u0012\u0010\n\fAPPLY_FRIEND\u0010\u0001\u0012\u0012\n\u000eEXAMINE_FRIEND\u0010\u0002*)\n\u0010eMakeFriendReply\u0012\t\n\u0005AGREE\u0010\0\u0012\n\n\u0006REJECT\u0010\u0001"};
        // Fills in the descriptors and accessor tables above once the file is built.
        ProtoBasisDescriptorAssigner assigner = new ProtoBasisDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
    }
}
