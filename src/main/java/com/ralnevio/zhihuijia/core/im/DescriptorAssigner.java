/*
 * Fills ProtoPlayer's static descriptors and reflection tables once the protobuf runtime has built
 * the file descriptor passed in as root. It stores root first. It then takes message types 0 to 17
 * by index and pairs each with a FieldAccessorTable, which lists that message's field names, its
 * message class and its builder class. Protobuf reflection, such as getField and setField on the
 * generated classes, goes through these tables, so every index and name list must match the
 * message definitions exactly. No extensions are registered.
 */
package com.ralnevio.zhihuijia.core.im;

/**
 * InternalDescriptorAssigner is the callback the protobuf runtime invokes while it builds a
 * FileDescriptor from its serialized form.
 */
final class DescriptorAssigner implements com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
  @Override
  public com.google.protobuf.ExtensionRegistry assignDescriptors(
      com.google.protobuf.Descriptors.FileDescriptor root) {
    // Stored before any lookup, because the lookups below read ProtoPlayer.getDescriptor() rather
    // than root itself.
    ProtoPlayer.fileDescriptor = root;
    // getMessageTypes follows declaration order, so inserting a message type earlier in the
    // definition shifts every later index.
    ProtoPlayer.actorDescriptor = ProtoPlayer.getDescriptor().getMessageTypes().get(0);
    // Names are capitalized camel case in field order, and the table resolves generated methods
    // from them, such as getId and setId. Each name must therefore match a generated accessor.
    ProtoPlayer.actorFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.actorDescriptor,
        new java.lang.String[] { "Id", "Name", "Nickname", "Avatar", "Mobile", "Sex", "Age", "Address", "Email", "IdCard", "CityInfo", "Score", "Coordinates", "Remark", },
        ProtoPlayer$Actor.class,
        ActorBuilder.class);
    // Descriptor and table are assigned as a pair for every message, so each message's reflection
    // needs both of its static fields set here.
    ProtoPlayer.getUserNikeAndHeadNameDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(1);
    ProtoPlayer.getUserNikeAndHeadNameFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.getUserNikeAndHeadNameDescriptor,
        new java.lang.String[] { "Instruction", "UserId", },
        ProtoPlayer$getUserNikeAndHeadName.class,
        GetUserNikeAndHeadNameBuilder.class);
    // Position has three fields, so its name array holds exactly X, Y and Timestamp, in that
    // order.
    ProtoPlayer.positionDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(2);
    ProtoPlayer.positionFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.positionDescriptor,
        new java.lang.String[] { "X", "Y", "Timestamp", },
        ProtoPlayer$Position.class,
        PositionBuilder.class);
    ProtoPlayer.chatDataDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(3);
    // ChatData lists thirteen names in field order, from Cmd to Picture; Cmd holds the nested
    // instruction that the chat handler sets.
    ProtoPlayer.chatDataFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.chatDataDescriptor,
        new java.lang.String[] { "Cmd", "From", "Object", "To", "Msg", "Time", "FromName", "ToName", "IsSend", "Url", "Mapping", "MsgId", "Picture", },
        ProtoPlayer$ChatData.class,
        ChatDataBuilder.class);
    ProtoPlayer.pushChatDataDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(4);
    ProtoPlayer.pushChatDataFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.pushChatDataDescriptor,
        new java.lang.String[] { "Instruction", "Channel", "ChatData", },
        ProtoPlayer$pushChatData.class,
        PushChatDataBuilder.class);
    ProtoPlayer.joinGameDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(5);
    ProtoPlayer.joinGameFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.joinGameDescriptor,
        new java.lang.String[] { "Instruction", "JoinTime", "Name", "Level", },
        ProtoPlayer$JoinGame.class,
        JoinGameBuilder.class);
    ProtoPlayer.maillistDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(6);
    ProtoPlayer.maillistFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.maillistDescriptor,
        new java.lang.String[] { "Instruction", "Count", "Timestamp", },
        ProtoPlayer$Maillist.class,
        MaillistBuilder.class);
    ProtoPlayer.myMessageDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(7);
    ProtoPlayer.myMessageFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.myMessageDescriptor,
        new java.lang.String[] { "Instruction", "UserId", "Sender", "SendTime", "Content", "Extra", "Tag", },
        ProtoPlayer$MyMessage.class,
        MyMessageBuilder.class);
    ProtoPlayer.makeFriendDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(8);
    ProtoPlayer.makeFriendFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.makeFriendDescriptor,
        new java.lang.String[] { "Instruction", "FriendId", "Message", },
        ProtoPlayer$MakeFriend.class,
        MakeFriendBuilder.class);
    // DissolveFriendship begins with Cmd and ErrCode rather than Instruction, and its name list
    // must keep that order.
    ProtoPlayer.dissolveFriendshipDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(9);
    ProtoPlayer.dissolveFriendshipFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.dissolveFriendshipDescriptor,
        new java.lang.String[] { "Cmd", "ErrCode", "FriendId", },
        ProtoPlayer$DissolveFriendship.class,
        DissolveFriendshipBuilder.class);
    ProtoPlayer.seekBlindlyDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(10);
    ProtoPlayer.seekBlindlyFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.seekBlindlyDescriptor,
        new java.lang.String[] { "Instruction", "Offset", },
        ProtoPlayer$SeekBlindly.class,
        SeekBlindlyBuilder.class);
    ProtoPlayer.pushReplyMakeFriendDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(11);
    ProtoPlayer.pushReplyMakeFriendFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.pushReplyMakeFriendDescriptor,
        new java.lang.String[] { "Instruction", "Actor", "Reply", },
        ProtoPlayer$PushReplyMakeFriend.class,
        PushReplyMakeFriendBuilder.class);
    ProtoPlayer.actorListAnswerDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(12);
    ProtoPlayer.actorListAnswerFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.actorListAnswerDescriptor,
        new java.lang.String[] { "Instruction", "Total", "Actors", "ReqType", "Page", },
        ProtoPlayer$ActorListAnswer.class,
        ActorListAnswerBuilder.class);
    ProtoPlayer.accountReqDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(13);
    ProtoPlayer.accountReqFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.accountReqDescriptor,
        new java.lang.String[] { "Instruction", "AccountType", "AccountStatus", "Account", "Password", },
        ProtoPlayer$AccountReq.class,
        AccountReqBuilder.class);
    ProtoPlayer.accountAnswerDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(14);
    // AccountAnswer has ten names, ending with Actor, whose descriptor was already set at index 0.
    ProtoPlayer.accountAnswerFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.accountAnswerDescriptor,
        new java.lang.String[] { "Cmd", "ErrCode", "UserName", "UserId", "HeadImage", "PhoneNumber", "Name", "Address", "Sex", "Actor", },
        ProtoPlayer$AccountAnswer.class,
        AccountAnswerBuilder.class);
    ProtoPlayer.replyMakeFriendDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(15);
    ProtoPlayer.replyMakeFriendFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.replyMakeFriendDescriptor,
        new java.lang.String[] { "Instruction", "FriendId", "Reply", },
        ProtoPlayer$ReplyMakeFriend.class,
        ReplyMakeFriendBuilder.class);
    ProtoPlayer.updataActorDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(16);
    ProtoPlayer.updataActorFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.updataActorDescriptor,
        new java.lang.String[] { "Instruction", "State", "Actor", "PosX", "PosY", "Timestamp", },
        ProtoPlayer$UpdataActor.class,
        UpdataActorBuilder.class);
    // Index 17 is the last one used, so eighteen message types get tables here; any type declared
    // after it is left without one.
    ProtoPlayer.getActorDescriptor =
      ProtoPlayer.getDescriptor().getMessageTypes().get(17);
    // GetActor's eight names run from Cmd to Appid; Reptype keeps its lower-case t because it must
    // match the generated getReptype.
    ProtoPlayer.getActorFieldAccessorTable = new
      com.google.protobuf.GeneratedMessage.FieldAccessorTable(
        ProtoPlayer.getActorDescriptor,
        new java.lang.String[] { "Cmd", "UserId", "Name", "Reptype", "Latitude", "Longitude", "Page", "Appid", },
        ProtoPlayer$GetActor.class,
        GetActorBuilder.class);
    // Returning null tells the runtime there are no extensions to register for this file.
    return null;
  }
}
