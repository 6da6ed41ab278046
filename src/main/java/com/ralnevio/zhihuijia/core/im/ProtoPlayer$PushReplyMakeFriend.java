/*
 * Holds a pushed friend-request reply made of an instruction message, an actor message and a reply
 * enum, each optional and tracked by a presence bitmask. A message comes either from the builder
 * constructor or from the shared default instance, and newBuilder, newBuilderFrom and toBuilder
 * start new builders from scratch or from an existing message. getSerializedSize works out the
 * encoded length once and caches it. writeTo fills that cache first, then writes the present
 * fields in field-number order and appends any unknown fields.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Message;

import java.io.IOException;

public final class ProtoPlayer$PushReplyMakeFriend extends GeneratedMessage implements PushReplyMakeFriendOrBuilder
{
    
    /**
     * Shared empty message. It is made with the private constructor that bypasses the builder, and
     * the static block below then fills it; that block runs after this initializer, so the
     * instance already exists when initFields is called.
     */
    private static final ProtoPlayer$PushReplyMakeFriend defaultInstance = new ProtoPlayer$PushReplyMakeFriend(true);
    /**
     * Presence bitmask: 0x1 marks instruction, 0x2 marks actor and 0x4 marks reply. A getter still
     * returns a default while its bit is clear, so callers must check the matching has-method to
     * tell "unset" from "default".
     */
    int bits;
    ProtoBasis$Instruction instruction;
    ProtoPlayer$Actor actor;
    ProtoBasis$eMakeFriendReply reply;
    /**
     * Tri-state cache for isInitialized: -1 means not yet asked, 1 means initialized.
     */
    private byte memoizedInitialized = -1;
    /**
     * Cached encoded length, where -1 means not computed yet. Nothing resets it, so it relies on
     * the fields staying fixed once the size has been asked for.
     */
    private int memoizedSize = -1;
    private static final long serialVersionUID = 0L;
    
    static
    {
        defaultInstance.initFields();
    }
    
    ProtoPlayer$PushReplyMakeFriend(final PushReplyMakeFriendBuilder builder)
    {
        super(builder);
    }
    
    private ProtoPlayer$PushReplyMakeFriend(final boolean noInit)
    {
    }
    
    public static ProtoPlayer$PushReplyMakeFriend getDefaultInstance()
    {
        return ProtoPlayer$PushReplyMakeFriend.defaultInstance;
    }
    
    /**
     * Starts an empty builder and merges proto into it, so only the fields present in proto are
     * carried over.
     */
    public static PushReplyMakeFriendBuilder newBuilderFrom(final ProtoPlayer$PushReplyMakeFriend proto)
    {
        return newBuilder().mergeFrom(proto);
    }
    
    public static final Descriptors.Descriptor getDescriptor()
    {
        return ProtoPlayer.pushReplyMakeFriendDescriptor;
    }
    
    public static PushReplyMakeFriendBuilder newBuilder()
    {
        return PushReplyMakeFriendBuilder.create();
    }
    
    private void initFields()
    {
        this.instruction = ProtoBasis$Instruction.getDefaultInstance();
        this.actor = ProtoPlayer$Actor.getDefaultInstance();
        // AGREE is what getReply returns whenever bit 0x4 is clear.
        this.reply = ProtoBasis$eMakeFriendReply.AGREE;
    }
    
    protected PushReplyMakeFriendBuilder createBuilder(final BuilderParent parent)
    {
        return new PushReplyMakeFriendBuilder(parent);
    }
    
    public ProtoPlayer$PushReplyMakeFriend getDefaultInstanceForType()
    {
        return ProtoPlayer$PushReplyMakeFriend.defaultInstance;
    }
    
    public boolean hasInstruction()
    {
        return (this.bits & 0x1) == 0x1;
    }
    
    public ProtoBasis$Instruction getInstruction()
    {
        return this.instruction;
    }
    
    public boolean hasActor()
    {
        return (this.bits & 0x2) == 0x2;
    }
    
    public ProtoPlayer$Actor getActor()
    {
        return this.actor;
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
            size += CodedOutputStream.computeMessageSize(2, this.actor);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            // An enum is encoded as its number in varint form. A number from 0 to 127 therefore
            // costs one tag byte plus one value byte, 2 bytes in all.
            size += CodedOutputStream.computeEnumSize(3, this.reply.getNumber());
        }
        // Unknown fields kept from parsing are counted as well, because writeTo writes them too.
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSize = size;
        return size;
    }
    
    public boolean hasReply()
    {
        return (this.bits & 0x4) == 0x4;
    }
    
    public ProtoBasis$eMakeFriendReply getReply()
    {
        return this.reply;
    }
    
    @Override
	protected FieldAccessorTable internalGetFieldAccessorTable()
    {
        return ProtoPlayer.pushReplyMakeFriendFieldAccessorTable;
    }

	@Override
	public final boolean isInitialized()
    {
        final byte isInitialized = this.memoizedInitialized;
        if (isInitialized != -1)
        {
            return isInitialized == 1;
        }
        // No field is required, so the result is always true; it is cached so later calls return
        // at once.
        this.memoizedInitialized = 1;
        return true;
    }
    
    public PushReplyMakeFriendBuilder newBuilderForType()
    {
        return newBuilder();
    }
    
    public PushReplyMakeFriendBuilder toBuilder()
    {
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
        // Fills the size cache before any bytes are written. Each branch below tests the same bit
        // as getSerializedSize, so the written bytes match the computed length.
        this.getSerializedSize();
        if ((this.bits & 0x1) == 0x1)
        {
            output.writeMessage(1, this.instruction);
        }
        if ((this.bits & 0x2) == 0x2)
        {
            output.writeMessage(2, this.actor);
        }
        if ((this.bits & 0x4) == 0x4)
        {
            output.writeEnum(3, this.reply.getNumber());
        }
        // Unknown fields go last, after the known fields 1 to 3.
        this.getUnknownFields().writeTo(output);
    }
}
