package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * ProtoPlayer.proto 的外部类：持有文件描述符与各消息的描述符、字段访问表（由 DescriptorAssigner 填入）。
 * 源码中没有 ProtoPlayer.proto；这里的描述符按各消息类实际写出的字段号与类型构成，
 * 字段名取 DescriptorAssigner 原有的名称，ChatData 的字段号 1-13 按其顺序。
 */
public final class ProtoPlayer {

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static Descriptors.Descriptor actorDescriptor;
    static GeneratedMessage.FieldAccessorTable
            actorFieldAccessorTable;
    static Descriptors.Descriptor getUserNikeAndHeadNameDescriptor;
    static GeneratedMessage.FieldAccessorTable
            getUserNikeAndHeadNameFieldAccessorTable;
    static Descriptors.Descriptor positionDescriptor;
    static GeneratedMessage.FieldAccessorTable
            positionFieldAccessorTable;
    static Descriptors.Descriptor chatDataDescriptor;
    static GeneratedMessage.FieldAccessorTable
            chatDataFieldAccessorTable;
    static Descriptors.Descriptor pushChatDataDescriptor;
    static GeneratedMessage.FieldAccessorTable
            pushChatDataFieldAccessorTable;
    static Descriptors.Descriptor joinGameDescriptor;
    static GeneratedMessage.FieldAccessorTable
            joinGameFieldAccessorTable;
    static Descriptors.Descriptor maillistDescriptor;
    static GeneratedMessage.FieldAccessorTable
            maillistFieldAccessorTable;
    static Descriptors.Descriptor myMessageDescriptor;
    static GeneratedMessage.FieldAccessorTable
            myMessageFieldAccessorTable;
    static Descriptors.Descriptor makeFriendDescriptor;
    static GeneratedMessage.FieldAccessorTable
            makeFriendFieldAccessorTable;
    static Descriptors.Descriptor dissolveFriendshipDescriptor;
    static GeneratedMessage.FieldAccessorTable
            dissolveFriendshipFieldAccessorTable;
    static Descriptors.Descriptor seekBlindlyDescriptor;
    static GeneratedMessage.FieldAccessorTable
            seekBlindlyFieldAccessorTable;
    static Descriptors.Descriptor pushReplyMakeFriendDescriptor;
    static GeneratedMessage.FieldAccessorTable
            pushReplyMakeFriendFieldAccessorTable;
    static Descriptors.Descriptor actorListAnswerDescriptor;
    static GeneratedMessage.FieldAccessorTable
            actorListAnswerFieldAccessorTable;
    static Descriptors.Descriptor accountReqDescriptor;
    static GeneratedMessage.FieldAccessorTable
            accountReqFieldAccessorTable;
    static Descriptors.Descriptor accountAnswerDescriptor;
    static GeneratedMessage.FieldAccessorTable
            accountAnswerFieldAccessorTable;
    static Descriptors.Descriptor replyMakeFriendDescriptor;
    static GeneratedMessage.FieldAccessorTable
            replyMakeFriendFieldAccessorTable;
    static Descriptors.Descriptor updataActorDescriptor;
    static GeneratedMessage.FieldAccessorTable
            updataActorFieldAccessorTable;
    static Descriptors.Descriptor getActorDescriptor;
    static GeneratedMessage.FieldAccessorTable
            getActorFieldAccessorTable;
    static Descriptors.FileDescriptor fileDescriptor;
    static {
        String[] descriptorData = {"\n\u0011ProtoPlayer.proto\u0012\u001bcom.chanceapp.chat.protocol\u001a\u0010ProtoBasis.proto\"\u00ef\u0002\n\u0005Actor\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0003\u0012\u0011\n\u0009user_name\u0018\u0002 \u0001(\u0009\u0012\u0012\n\nhead_image\u0018\u0003 \u0001(\u0009\u0012\u0014\n\u000cphone_number\u0018\u0004 \u0001(\u0009\u0012\u000f\n\u0007address\u0018\u0006 \u0001(\u0009\u0012.\n\u0003sex\u0018\u0007 \u0001(\u000e2!.com.chanceapp.chat.protocol.eSex\u0012\u000c\n\u0004type\u0018\u0008 \u0001(\u0005\u0012\u0010\n\u0008birthday\u0018\u0009 \u0001(\u0009\u0012\u0010\n\u0008nickname\u0018\n \u0001(\u0009\u0012\u000e\n\u0006remark\u0018\u000b \u0001(\u0009\u00128\n\u0004city\u0018\u000c \u0001(\u000b2*.com.chanceapp.chat.protocol.ProtoCityInfo\u0012\u0014\n\u000ccertificated\u0018\r \u0001(\u0005\u0012<\n\u0005coord\u0018\u000e \u0001(\u000b2-.com.chanceapp.chat.pro",
                "tocol.ProtoCoordinates\u0012\u000c\n\u0004mark\u0018\u000f \u0001(\u0009\"`\n\u0016getUserNikeAndHeadName\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u000f\n\u0007user_id\u0018\u0002 \u0003(\u0003\"=\n\u0008Position\u0012\u0010\n\u0008latitude\u0018\u0003 \u0001(\u0002\u0012\u0011\n\u0009longitude\u0018\u0004 \u0001(\u0002\u0012\u000c\n\u0004time\u0018\u0005 \u0001(\u0003\"\u00a4\u0002\n\u0008ChatData\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u000c\n\u0004from\u0018\u0002 \u0001(\u0003\u00128\n\u0006object\u0018\u0003 \u0001(\u000e2(.com.chanceapp.chat.protocol.eChatObject\u0012\n\n\u0002to\u0018\u0004 \u0001(\u0003\u0012\u000b\n\u0003msg\u0018\u0005 \u0001(\u0009\u0012\u000c\n\u0004time\u0018\u0006 \u0001(\u0003\u0012\u0011\n\u0009from_name\u0018\u0007 \u0001(\u0009\u0012\u000f\n\u0007t",
                "o_name\u0018\u0008 \u0001(\u0009\u0012\u000f\n\u0007is_send\u0018\u0009 \u0001(\u0008\u0012\u000b\n\u0003url\u0018\n \u0001(\u0009\u0012\u000f\n\u0007mapping\u0018\u000b \u0001(\u0009\u0012\u000e\n\u0006msg_id\u0018\u000c \u0001(\u0009\u0012\u000f\n\u0007picture\u0018\r \u0001(\u0009\"\u008c\u0001\n\u000cpushChatData\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u00123\n\u0004chat\u0018\u0003 \u0003(\u000b2%.com.chanceapp.chat.protocol.ChatData\"w\n\u0008JoinGame\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0011\n\u0009player_id\u0018\u0002 \u0001(\u0003\u0012\u000c\n\u0004uuid\u0018\u0003 \u0001(\u0009\u0012\u0013\n\u000bclient_type\u0018\u0004 \u0001(\u0005\"d\n\u0008Maillist\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.ch",
                "at.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007task_id\u0018\u0003 \u0001(\u0003\"\u0098\u0001\n\u0009MyMessage\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0003\u0012\u000c\n\u0004from\u0018\u0003 \u0001(\u0009\u0012\u000c\n\u0004time\u0018\u0004 \u0001(\u0003\u0012\u000f\n\u0007subject\u0018\u0005 \u0001(\u0009\u0012\u000f\n\u0007content\u0018\u0006 \u0001(\u0009\u0012\n\n\u0002to\u0018\u0007 \u0003(\u0009\"d\n\nMakeFriend\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0011\n\u0009friend_id\u0018\u0002 \u0003(\u0003\u0012\u000c\n\u0004mark\u0018\u0003 \u0001(\u0009\"p\n\u0012DissolveFriendship\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_",
                "code\u0018\u0002 \u0001(\u0005\u0012\u0011\n\u0009friend_id\u0018\u0003 \u0001(\u0003\"S\n\u000bSeekBlindly\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\r\n\u0005count\u0018\u0002 \u0001(\u0005\"\u00bd\u0001\n\u0013PushReplyMakeFriend\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u00121\n\u0005actor\u0018\u0002 \u0001(\u000b2\".com.chanceapp.chat.protocol.Actor\u0012<\n\u0005reply\u0018\u0003 \u0001(\u000e2-.com.chanceapp.chat.protocol.eMakeFriendReply\"\u00d9\u0001\n\u000fActorListAnswer\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u0012",
                "6\n\nactor_list\u0018\u0003 \u0003(\u000b2\".com.chanceapp.chat.protocol.Actor\u00127\n\u0008req_type\u0018\u0004 \u0001(\u000e2%.com.chanceapp.chat.protocol.eReqType\u0012\u000c\n\u0004page\u0018\u0005 \u0001(\u0005\"\u0081\u0001\n\nAccountReq\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u0012\n\n\u0002id\u0018\u0003 \u0001(\u0005\u0012\u000c\n\u0004name\u0018\u0004 \u0001(\u0009\u0012\u0010\n\u0008password\u0018\u0005 \u0001(\u0009\"\u00a8\u0002\n\rAccountAnswer\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u0012\u0011\n\u0009user_name\u0018\u0003 \u0001(\u0009\u0012\u000f\n\u0007user_id\u0018\u0004 \u0001(\u0003\u0012\u0012\n\nhead_image\u0018",
                "\u0005 \u0001(\u0009\u0012\u0014\n\u000cphone_number\u0018\u0006 \u0001(\u0009\u0012\u000c\n\u0004name\u0018\u0007 \u0001(\u0009\u0012\u000f\n\u0007address\u0018\u0008 \u0001(\u0009\u0012.\n\u0003sex\u0018\u0009 \u0001(\u000e2!.com.chanceapp.chat.protocol.eSex\u00121\n\u0005actor\u0018\n \u0001(\u000b2\".com.chanceapp.chat.protocol.Actor\"\u0096\u0001\n\u000fReplyMakeFriend\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u000e\n\u0006uer_id\u0018\u0002 \u0001(\u0003\u0012<\n\u0005reply\u0018\u0003 \u0001(\u000e2-.com.chanceapp.chat.protocol.eMakeFriendReply\"\u00bc\u0001\n\u000bUpdataActor\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u0010\n\u0008err_code\u0018\u0002 \u0001(\u0005\u0012",
                "1\n\u0005actor\u0018\u0003 \u0001(\u000b2\".com.chanceapp.chat.protocol.Actor\u0012\u0010\n\u0008latitude\u0018\u0004 \u0001(\u0002\u0012\u0011\n\u0009longitude\u0018\u0005 \u0001(\u0002\u0012\u000c\n\u0004time\u0018\u0006 \u0001(\u0003\"\u00da\u0001\n\u0008GetActor\u00125\n\u0003cmd\u0018\u0001 \u0001(\u000b2(.com.chanceapp.chat.protocol.Instruction\u0012\u000f\n\u0007user_id\u0018\u0002 \u0001(\u0003\u0012\u000c\n\u0004name\u0018\u0003 \u0001(\u0009\u00126\n\u0007reptype\u0018\u0004 \u0001(\u000e2%.com.chanceapp.chat.protocol.eReqType\u0012\u0010\n\u0008latitude\u0018\u0005 \u0001(\u0002\u0012\u0011\n\u0009longitude\u0018\u0006 \u0001(\u0002\u0012\u000c\n\u0004page\u0018\u0007 \u0001(\u0005\u0012\r\n\u0005appid\u0018\u0008 \u0001(\u0003"};
        // Fills in the descriptors and accessor tables above once the file is built.
        DescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                        ProtoBasis.getDescriptor(),
                }, assigner);
    }
}
