/*
 * Holds a chat-style protobuf message with an instruction sub-message, a user id, sender, send
 * time, content and extra text, plus a repeated list of tags. Bits 1 to 32 of bitField mark which
 * of the six single fields are present; the tag list has no bit and is written for every element
 * it holds. The three text fields are stored as String or ByteString and switched lazily by paired
 * getX and getXBytes methods. getSerializedSize and writeTo visit fields 1 to 7 in the same order
 * under the same tests, unknown fields last, so the memoized size equals the written length.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.List;

public final class ProtoPlayer$MyMessage extends GeneratedMessage implements MyMessageOrBuilder {
	
	private static final ProtoPlayer$MyMessage defaultInstance;
	private static final long serialVersionUID = 0L;

	@Override
	public MyMessageBuilder newBuilderForType() {
		return newBuilder();
	}

	public static MyMessageBuilder newBuilder(ProtoPlayer$MyMessage prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	public static ProtoPlayer$MyMessage getDefaultInstance() {
		return defaultInstance;
	}

	public static MyMessageBuilder newBuilder() {
		return MyMessageBuilder.create();
	}

	@Override
	public ProtoPlayer$MyMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	public ProtoBasis$Instruction getInstruction() {
		return instruction;
	}

	public long getUserId() {
		return userId;
	}

	@Override
	public int getSerializedSize() {
		// -1 means unknown; the cache stays correct while the fields are not reassigned, because
		// switching a text between String and ByteString keeps its encoded bytes.
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField&1)==1)
			size += CodedOutputStream.computeMessageSize(1,this.instruction);
		if ((this.bitField&2)==2)
			size += CodedOutputStream.computeInt64Size(2,this.userId);
		if ((this.bitField&4)==4)
			size += CodedOutputStream.computeBytesSize(3,getSenderBytes());
		if ((this.bitField&8)==8)
			size += CodedOutputStream.computeInt64Size(4,this.sendTime);
		if ((this.bitField&16)==16)
			size += CodedOutputStream.computeBytesSize(5,getContentBytes());
		if ((this.bitField&32)==32)
			size += CodedOutputStream.computeBytesSize(6,getExtraBytes());
		int i = 0;
		for (i = 0; i < this.tags.size(); i++)
			size += CodedOutputStream.computeBytesSizeNoTag(this.tags.getByteString(i));
		
		// one tag byte per repeated tag entry
		size += 1*getTagList().size()+getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	ProtoBasis$Instruction instruction;

	public List<String> getTagList() {
		return tags;
	}

	public int getTagCount() {
		return tags.size();
	}

	/**
	 * Returns the tag as a String from the lazy list; an index outside 0 to count-1 throws.
	 */
	public String getTag(int index) {
		return tags.get(index);
	}

	Object content;

	public boolean hasExtra() {
		return(this.bitField&32)==32;
	}

	long userId;

	public long getSendTime() {
		return sendTime;
	}

	public boolean hasUserId() {
		return(this.bitField&2)==2;
	}

	public String getContent() {
		Object contentObj = content;
		if (!(contentObj instanceof String)) {
			ByteString bytes = (ByteString) contentObj;
			String text = bytes.toStringUtf8();
			// Invalid UTF-8 keeps the raw bytes so writeTo resends them exact; the caller still
			// gets the decoded text, and getExtra and getSender follow the same rule.
			if (Internal.isValidUtf8(bytes))
				content = text;
			return text;
		}
		return (String) contentObj;
	}

	public String getExtra() {
		Object extraObj = extra;
		if (!(extraObj instanceof String)) {
			ByteString bytes = (ByteString) extraObj;
			String text = bytes.toStringUtf8();
			if (Internal.isValidUtf8(bytes))
				extra = text;
			return text;
		}
		return (String) extraObj;
	}

	/**
	 * Presence bits: 1 instruction, 2 userId, 4 sender, 8 sendTime, 16 content, 32 extra.
	 */
	int bitField;

	public String getSender() {
		Object senderObj = sender;
		if (!(senderObj instanceof String)) {
			ByteString bytes = (ByteString) senderObj;
			String text = bytes.toStringUtf8();
			if (Internal.isValidUtf8(bytes))
				sender = text;
			return text;
		}
		return (String) senderObj;
	}

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoPlayer.myMessageFieldAccessorTable;
	}

	public boolean hasInstruction() {
		return(this.bitField&1)==1;
	}

	Object extra;

	/**
	 * Holds tags as Strings or bytes; the default is LazyStringArrayList.EMPTY, so an empty tag
	 * list adds nothing to the output.
	 */
	LazyStringList tags;

	public boolean hasSendTime() {
		return(this.bitField&8)==8;
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	Object sender;

	/**
	 * Encodes the sender once and caches the ByteString; getContentBytes and getExtraBytes follow
	 * the same rule for their fields.
	 */
	private ByteString getSenderBytes() {
		Object obj = sender;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			sender = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	private ByteString getContentBytes() {
		Object obj = content;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			content = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	private ByteString getExtraBytes() {
		Object obj = extra;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			extra = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	public boolean hasContent() {
		return(this.bitField&16)==16;
	}

	public boolean hasSender() {
		return(this.bitField&4)==4;
	}

	protected MyMessageBuilder newBuilderWithParent(BuilderParent parent) {
		return new MyMessageBuilder(parent);
	}

	long sendTime;

	@Override
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1)
			return initialized==1;
		// No required fields, so the cached answer is always 1.
		this.memoizedIsInitialized = 1;
		return true;
	}

	static {
		defaultInstance = new ProtoPlayer$MyMessage(true);
		defaultInstance.initFields();
	}

	public static final Descriptor getDescriptor() {
		return ProtoPlayer.myMessageDescriptor;
	}

	@Override
	public MyMessageBuilder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		// The size pass runs first so every size is memoized before bytes go out.
		getSerializedSize();
		if ((this.bitField&1)==1)
			output.writeMessage(1,this.instruction);
		if ((this.bitField&2)==2)
			output.writeInt64(2,this.userId);
		if ((this.bitField&4)==4)
			output.writeBytes(3,getSenderBytes());
		if ((this.bitField&8)==8)
			output.writeInt64(4,this.sendTime);
		if ((this.bitField&16)==16)
			output.writeBytes(5,getContentBytes());
		if ((this.bitField&32)==32)
			output.writeBytes(6,getExtraBytes());
		int i = 0;
		// Each tag gets its own field-7 length-delimited record, matching the one tag byte per
		// entry counted in the size pass.
		for (i = 0; i < this.tags.size(); i++)
			output.writeBytes(7,this.tags.getByteString(i));
		getUnknownFields().writeTo(output);
	}

	ProtoPlayer$MyMessage(MyMessageBuilder builder) {
		super(builder);
	}

	/**
	 * Leaves all fields null; the static block must follow it with initFields before the default
	 * instance is handed out.
	 */
	private ProtoPlayer$MyMessage(boolean noInit) {

	}

	private void initFields() {
		this.instruction = ProtoBasis$Instruction.getDefaultInstance();
		this.userId = 0;
		this.sender = "";
		this.sendTime = 0;
		this.content = "";
		this.extra = "";
		this.tags = LazyStringArrayList.EMPTY;
	}
}
