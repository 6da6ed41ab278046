/*
 * Holds a friend-request protobuf message: an optional instruction sub-message, a repeated list of
 * 64-bit friend ids and an optional UTF-8 message text. Presence of the instruction and the text
 * is tracked by bits 1 and 2 of bitField, while the id list has no bit and is written for every
 * element it holds. The text is stored as a String or a ByteString and each accessor caches the
 * form it produces. getSerializedSize and writeTo cover the fields in the same order, unknown
 * fields last.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ProtoPlayer$MakeFriend extends GeneratedMessage implements MakeFriendOrBuilder {
	
	private static final ProtoPlayer$MakeFriend defaultInstance;
	private static final long serialVersionUID = 0L;

	@Override
	public MakeFriendBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	public static MakeFriendBuilder newBuilder(ProtoPlayer$MakeFriend prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public final static Descriptor getDescriptor() {
		return ProtoPlayer.makeFriendDescriptor;
	}

	public static ProtoPlayer$MakeFriend getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public MakeFriendBuilder toBuilder() {
		return newBuilder(this);
	}

	ProtoPlayer$MakeFriend(MakeFriendBuilder builder) {
		super(builder);
	}

	public static MakeFriendBuilder newBuilder() {
		return MakeFriendBuilder.create();
	}

	/**
	 * Encodes a String message to UTF-8 once and keeps the ByteString, so the size and write
	 * passes reuse the same bytes.
	 */
	private ByteString getMessageBytes() {
		Object obj = message;
		if (obj instanceof String) {
			ByteString bytes = ByteString.copyFromUtf8((String) obj);
			message = bytes;
			return bytes;
		}
		return (ByteString) obj;
	}

	@Override
	public ProtoPlayer$MakeFriend getDefaultInstanceForType() {
		return defaultInstance;
	}

	public boolean hasInstruction() {
		return (this.bitField&1)==1;
	}

	public ProtoBasis$Instruction getInstruction() {
		return instruction;
	}

	/**
	 * Returns the stored list itself; on the default instance it is the list from
	 * Collections.emptyList, which rejects changes.
	 */
	public List<Long> getFriendIdList() {
		return friendIds;
	}

	public int getFriendIdCount() {
		return friendIds.size();
	}

	/**
	 * Unboxes the element at index; an index outside 0 to count-1 throws from the list.
	 */
	public long getFriendId(int index) {
		return friendIds.get(index);
	}

	public boolean hasMessage() {
		return (this.bitField&2)==2;
	}

	List<Long> friendIds;

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField&1)==1)
			size += CodedOutputStream.computeMessageSize(1,this.instruction);
		int i = 0;
		for (i = 0; i < this.friendIds.size(); i++)
			size += CodedOutputStream.computeInt64SizeNoTag(this.friendIds.get(i));
		
		// one tag byte per repeated friend id
		size += 1*getFriendIdList().size();
		if ((this.bitField&2)==2)
			size += CodedOutputStream.computeBytesSize(3,getMessageBytes());
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	/**
	 * Presence bits: 1 instruction, 2 message.
	 */
	int bitField;

	public String getMessage() {
		Object messageObj = message;
		if (!(messageObj instanceof String)) {
			ByteString bytes = (ByteString) messageObj;
			String text = bytes.toStringUtf8();
			// Only valid UTF-8 is cached as text; otherwise the original bytes stay so
			// serialization keeps them exact.
			if (Internal.isValidUtf8(bytes))
				message = text;
			return text;
		}
		return (String) messageObj;
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoPlayer.makeFriendFieldAccessorTable;
	}

	Object message;

	protected MakeFriendBuilder newBuilderWithParent(BuilderParent parent) {
		return new MakeFriendBuilder(parent);
	}

	@Override
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1)
			return initialized==1;
		this.memoizedIsInitialized = 1;
		return true;
	}

	ProtoBasis$Instruction instruction;

	static {
		defaultInstance = new ProtoPlayer$MakeFriend(true);
		defaultInstance.initFields();
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	@Override
	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if ((this.bitField&1)==1)
			output.writeMessage(1,this.instruction);
		int i = 0;
		// Each id is written with its own field-2 tag, the unpacked layout that the size pass
		// counts as one tag byte per element.
		for (i = 0; i < this.friendIds.size(); i++)
			output.writeInt64(2,this.friendIds.get(i));
		if ((this.bitField&2)==2)
			output.writeBytes(3,getMessageBytes());
		getUnknownFields().writeTo(output);
	}

	private ProtoPlayer$MakeFriend(boolean noInit) {

	}

	private void initFields() {
		this.instruction = ProtoBasis$Instruction.getDefaultInstance();
		// Starts as an empty list, so the default instance writes no ids.
		this.friendIds = Collections.emptyList();
		this.message = "";
	}
}
