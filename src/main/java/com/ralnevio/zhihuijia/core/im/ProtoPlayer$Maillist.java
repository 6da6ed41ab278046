/*
 * Holds a mail-list protobuf message with an instruction sub-message, a 32-bit count and a 64-bit
 * timestamp, each present only when its bit in bitField is set. getSerializedSize and writeTo walk
 * the same three fields in field-number order under the same bit tests and then add the unknown
 * fields, so the memoized size equals the written length. A shared default instance with no bits
 * set is built once in the static block.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$Maillist extends GeneratedMessage implements MaillistOrBuilder {
	
	private static final ProtoPlayer$Maillist defaultInstance;
	private static final long serialVersionUID = 0L;

	@Override
	public MaillistBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return newBuilderWithParent(parent);
	}

	public static MaillistBuilder newBuilder(ProtoPlayer$Maillist prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public ProtoPlayer$Maillist getDefaultInstanceForType() {
		return defaultInstance;
	}

	public final static Descriptor getDescriptor() {
		return ProtoPlayer.maillistDescriptor;
	}

	public boolean hasInstruction() {
		return (this.bitField&1)==1;
	}

	@Override
	public MaillistBuilder toBuilder() {
		return newBuilder(this);
	}

	public static ProtoPlayer$Maillist getDefaultInstance() {
		return defaultInstance;
	}

	public ProtoBasis$Instruction getInstruction() {
		return instruction;
	}

	ProtoPlayer$Maillist(MaillistBuilder builder) {
		super(builder);
	}

	public static MaillistBuilder newBuilder() {
		return MaillistBuilder.create();
	}

	public boolean hasCount() {
		return (this.bitField&2)==2;
	}

	public int getCount() {
		return count;
	}

	@Override
	public int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;
		size = 0;
		if ((this.bitField&1)==1)
			size += CodedOutputStream.computeMessageSize(1,this.instruction);
		// computeInt32Size sign-extends negative values, so a count of -1 costs 1 tag byte plus 10
		// varint bytes, 11 in all, while a count of 5 costs 2.
		if ((this.bitField&2)==2)
			size += CodedOutputStream.computeInt32Size(2,this.count);
		// Example: timestamp 300 needs a 2-byte varint, so field 3 costs 3 bytes with its tag.
		if ((this.bitField&4)==4)
			size += CodedOutputStream.computeInt64Size(3,this.timestamp);
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	ProtoBasis$Instruction instruction;

	int count;

	public boolean hasTimestamp() {
		return (this.bitField&4)==4;
	}

	long timestamp;

	@Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ProtoPlayer.maillistFieldAccessorTable;
	}

	protected MaillistBuilder newBuilderWithParent(BuilderParent parent) {
		return new MaillistBuilder(parent);
	}

	private byte memoizedIsInitialized = -1;
	private int memoizedSerializedSize = -1;

	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * Presence bits: 1 instruction, 2 count, 4 timestamp; no method here changes them.
	 */
	int bitField;

	@Override
	public final boolean isInitialized() {
		byte initialized = this.memoizedIsInitialized;
		if (initialized != -1)
			return initialized==1;
		// With no required fields the check cannot fail; caching 1 lets later calls return from
		// the first branch.
		this.memoizedIsInitialized = 1;
		return true;
	}

	static {
		defaultInstance = new ProtoPlayer$Maillist(true);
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
		if ((this.bitField&2)==2)
			output.writeInt32(2,this.count);
		if ((this.bitField&4)==4)
			output.writeInt64(3,this.timestamp);
		getUnknownFields().writeTo(output);
	}

	/**
	 * Skips field setup; the static block must call initFields right after it, or instruction
	 * would be null on the default instance.
	 */
	private ProtoPlayer$Maillist(boolean noInit) {

	}

	private void initFields() {
		this.instruction = ProtoBasis$Instruction.getDefaultInstance();
		this.count = 0;
		this.timestamp = 0;
	}
}
