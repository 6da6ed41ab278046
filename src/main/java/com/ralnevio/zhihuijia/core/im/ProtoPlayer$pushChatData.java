/*
 * Carries a push of chat messages made of an optional instruction, an optional channel number and
 * a repeated list of chat-data messages. parseFrom turns raw bytes into a message through a fresh
 * builder, and getSerializedSize and writeTo handle the reverse direction. Only the instruction
 * and channel have presence bits; the chat list is written element by element. The encoded size is
 * computed once and cached, and writeTo fills the cache before writing fields 1 to 3 in order,
 * followed by unknown fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ProtoPlayer$pushChatData extends GeneratedMessage implements PushChatDataOrBuilder
{
    
    private static final ProtoPlayer$pushChatData defaultInstance = new ProtoPlayer$pushChatData(true);
    /**
     * Presence bitmask: 0x1 marks instruction and 0x2 marks channel. The chat list has no bit and
     * is present when non-empty.
     */
    int bits;
    ProtoBasis$Instruction instruction;
    /**
     * Defaults to 0, so use hasChannel to tell channel 0 from an unset channel.
     */
    int channel;
    /**
     * Starts as the immutable Collections.emptyList(), so the default instance yields a count of 0
     * and writes no field-3 entries.
     */
    List<ProtoPlayer$ChatData> chatData;
    private byte memoizedInitialized = -1;
    /**
     * -1 means not computed. It is never cleared, so the content must stay fixed after the first
     * size query.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        defaultInstance.initFields();
    }
    
    ProtoPlayer$pushChatData(final PushChatDataBuilder builder)
    {
        super(builder);
    }
    
    private ProtoPlayer$pushChatData(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$pushChatData getDefaultInstance()
    {
        return ProtoPlayer$pushChatData.defaultInstance;
    }
    
    public static ProtoPlayer$pushChatData parseFrom(final byte[] data) throws InvalidProtocolBufferException
    {
        // Fills a fresh builder from the bytes and builds the message; the signature declares that
        // malformed input surfaces as InvalidProtocolBufferException.
        return newBuilder().mergeFrom(data).buildParsed();
    }
    
    public static PushChatDataBuilder newBuilderFrom(final ProtoPlayer$pushChatData proto)
    {
        // Only fields that proto has set are merged into the new builder.
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.pushChatDataDescriptor;
    }
    
    public static PushChatDataBuilder newBuilder()
    {
        return PushChatDataBuilder.create();
    }
    
    private void initFields()
    {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.channel = 0;
        this.chatData = Collections.emptyList();
    }
    
    protected PushChatDataBuilder createBuilder(final BuilderParent parent)
    {
        return new PushChatDataBuilder(parent);
    }
    
    public ProtoPlayer$pushChatData getDefaultInstanceForType()
    {
        return ProtoPlayer$pushChatData.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public boolean hasChannel()
    {
        return (this.bits & 0x2) == 0x2;
    }
    
    public int getChannel()
    {
        return this.channel;
    }
    
    @Override
	public int getSerializedSize()
    {
        int size = this.memoizedSize;
        if (size != -1)
        {
            return size;
        }
        size = 0;
        if ((this.bits & 0x1) == 0x1)
        {
            size += CodedOutputStream.computeMessageSize(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            // A negative channel is sign-extended to a 10-byte varint, so it costs 11 bytes with
            // the tag.
            size += CodedOutputStream.computeInt32Size(2, this.channel);
        }
        // Each chat entry is counted as its own tag, a length prefix and its body, because
        // repeated messages cannot be packed.
        for (int i = 0; i < this.chatData.size(); ++i)
        {
            size += CodedOutputStream.computeMessageSize(3, this.chatData.get(i));
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public List<ProtoPlayer$ChatData> getChatDataList()
    {
        return this.chatData;
    }

    public int getChatDataCount()
    {
        return this.chatData.size();
    }

    public ProtoPlayer$ChatData getChatData(final int index)
    {
        // An index outside 0 to count-1 makes the list throw IndexOutOfBoundsException.
        return this.chatData.get(index);
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.pushChatDataFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // No required fields, so this always caches and returns true.
        this.memoizedInitialized = 1;
        return true;
    }

	@Override
	public PushChatDataBuilder newBuilderForType() {
		return newBuilder();
	}

	@Override
	public PushChatDataBuilder toBuilder() {
		return newBuilderFrom(this);
	}

	@Override
	protected Message.Builder newBuilderForType(BuilderParent parent) {
		return this.createBuilder(parent);
	}

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}
    
    @Override
	public void writeTo(final CodedOutputStream output) throws IOException
    {
        // Fills the size cache before writing. The bit tests and the loop below follow
        // getSerializedSize, so the output length matches the cached size.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            output.writeInt32(2, this.channel);
        }
        for (int i = 0; i < this.chatData.size(); ++i)
        {
            // Writes the chat entries in list order, each as a separately tagged, length-prefixed
            // message.
            output.writeMessage(3, this.chatData.get(i));
        }
        // Unknown fields come last, after fields 1 to 3.
        this.getUnknownFields().writeTo(output);
    }
}
