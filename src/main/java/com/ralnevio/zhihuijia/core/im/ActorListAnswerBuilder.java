/*
 * Builds ProtoPlayer$ActorListAnswer messages from five fields: an instruction sub-message, a
 * total, a repeated list of actors, a request type and a page. Values come either from the typed
 * setters or from mergeFrom(CodedInputStream), which reads protobuf wire tags directly. One int
 * bit mask records which singular fields have been set, so the has-methods, the typed mergeFrom
 * and the built message can tell an explicit zero or default apart from an unset field.
 * buildPartial hands every field and the mask to a new message, and build and buildParsed only add
 * an initialization check on top of it. Each field's setter, adder and clearer calls onChanged
 * after updating state.
 */
package com.ralnevio.zhihuijia.core.im;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ActorListAnswer 消息的构建器，按字段号手工解析，不经过描述符
 */
public final class ActorListAnswerBuilder extends GeneratedMessage.Builder<ActorListAnswerBuilder>
        implements ActorListAnswerOrBuilder {

    /**
     * Bit 0x1 marks instruction, 0x2 total, 0x4 reqType and 0x8 page; the repeated actors list has
     * no bit, and its presence is just its size.
     */
    private int bitField;
    private ProtoBasis$Instruction instruction = ProtoBasis$Instruction.getDefaultInstance();
    private int total = 0;
    /**
     * Starts as the shared immutable empty list and is swapped for an ArrayList only on the first
     * write, through ensureActorsIsMutable.
     */
    private List<ProtoPlayer$Actor> actors = Collections.emptyList();
    /**
     * IdForSearch is what getReqType returns while bit 0x4 is clear.
     */
    private ProtoBasis$eReqType reqType = ProtoBasis$eReqType.IdForSearch;
    private int page = 0;

    private ActorListAnswerBuilder() {
    }

    /** 消息类 newBuilderForType(parent) 用；父构建器不需要通知，忽略 */
    ActorListAnswerBuilder(Object parent) {
    }

    static ActorListAnswerBuilder create() {
        return new ActorListAnswerBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoPlayer.actorListAnswerFieldAccessorTable;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoPlayer$ActorListAnswer.getDescriptor();
    }

    @Override
    public ProtoPlayer$ActorListAnswer getDefaultInstanceForType() {
        return ProtoPlayer$ActorListAnswer.getDefaultInstance();
    }

    @Override
    public ActorListAnswerBuilder clear() {
        // Resets every field to the same defaults the initializers use and zeroes the mask, so all
        // has-methods return false afterwards.
        super.clear();
        bitField = 0;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        total = 0;
        actors = Collections.emptyList();
        reqType = ProtoBasis$eReqType.IdForSearch;
        page = 0;
        return this;
    }

    @Override
    public ActorListAnswerBuilder clone() {
        // Copies by building a partial message and merging it into a fresh builder, so the copy
        // gets what the built message reports as set, plus all actors and unknown fields.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public ProtoPlayer$ActorListAnswer build() {
        ProtoPlayer$ActorListAnswer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /** parseFrom 用：未初始化时抛出协议异常 */
    ProtoPlayer$ActorListAnswer buildParsed() throws InvalidProtocolBufferException {
        // Unlike build, the failure is turned into a checked InvalidProtocolBufferException
        // through asInvalidProtocolBufferException.
        ProtoPlayer$ActorListAnswer result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return result;
    }

    @Override
    public ProtoPlayer$ActorListAnswer buildPartial() {
        ProtoPlayer$ActorListAnswer result = new ProtoPlayer$ActorListAnswer(this);
        result.instruction = instruction;
        result.total = total;
        // Freezing the list lets the message and this builder share one list; a later add on the
        // builder fails the ArrayList test in ensureActorsIsMutable and copies first, so the built
        // message never sees that change.
        if (actors instanceof ArrayList) {
            actors = Collections.unmodifiableList(actors);
        }
        result.actors = actors;
        result.reqType = reqType;
        result.page = page;
        // The mask goes across unchanged, so the message reports the same set fields this builder
        // had.
        result.bitField = bitField;
        onBuilt();
        return result;
    }

    @Override
    public ActorListAnswerBuilder mergeFrom(Message other) {
        // A message of the same type takes the typed path below; any other Message falls back to
        // the superclass's descriptor-driven merge.
        if (other instanceof ProtoPlayer$ActorListAnswer) {
            return mergeFrom((ProtoPlayer$ActorListAnswer) other);
        }
        super.mergeFrom(other);
        return this;
    }

    /** 合并另一条消息中已设置的字段 */
    public ActorListAnswerBuilder mergeFrom(ProtoPlayer$ActorListAnswer other) {
        // The shared default instance has nothing set, so merging it is skipped by an identity
        // check.
        if (other == ProtoPlayer$ActorListAnswer.getDefaultInstance()) {
            return this;
        }
        // Instruction merges field by field through mergeInstruction, while total, reqType and
        // page simply overwrite when set in other.
        if (other.hasInstruction()) {
            mergeInstruction(other.getInstruction());
        }
        if (other.hasTotal()) {
            setTotal(other.getTotal());
        }
        // Actors are appended, not replaced: a builder holding 2 actors merged with a message
        // holding 3 ends with 5.
        if (other.getActorsCount() > 0) {
            addAllActors(other.getActorsList());
        }
        if (other.hasReqType()) {
            setReqType(other.getReqType());
        }
        if (other.hasPage()) {
            setPage(other.getPage());
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public ActorListAnswerBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Seeded with the unknown fields already held, so unrecognized tags from earlier merges
        // are kept; the rebuilt set is written back on both exit paths.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type, e.g. 26 = 3
            // << 3 | 2 is field 3, a length-delimited actor, and 40 = 5 << 3 | 0 is field 5, a
            // varint page. The default branch sits first, but Java still matches every case label
            // before falling to it.
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    setUnknownFields(unknownFields.build());
                    onChanged();
                    return this;
                default:
                    // parseUnknownField stores the field in unknownFields; it returns false on a
                    // group-end tag, which also ends this message.
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.build());
                        onChanged();
                        return this;
                    }
                    break;
                case 10: {
                    // A repeated occurrence of field 1 merges into the instruction already held
                    // instead of replacing it.
                    InstructionBuilder subBuilder = ProtoBasis$Instruction.newBuilder();
                    if (hasInstruction()) {
                        subBuilder.mergeFrom(getInstruction());
                    }
                    input.readMessage(subBuilder, extensionRegistry);
                    setInstruction(subBuilder.buildPartial());
                    break;
                }
                case 16: {
                    bitField |= 0x00000002;
                    total = input.readInt32();
                    break;
                }
                case 26: {
                    ActorBuilder subBuilder = ProtoPlayer$Actor.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    // Each occurrence of tag 26 appends one actor, so the list keeps wire order.
                    addActors(subBuilder.buildPartial());
                    break;
                }
                case 32: {
                    int rawValue = input.readEnum();
                    ProtoBasis$eReqType value = ProtoBasis$eReqType.valueOf(rawValue);
                    // A number with no ProtoBasis$eReqType constant is kept as unknown varint
                    // field 4, leaving reqType and bit 0x4 untouched.
                    if (value == null) {
                        unknownFields.mergeVarintField(4, rawValue);
                    } else {
                        bitField |= 0x00000004;
                        reqType = value;
                    }
                    break;
                }
                case 40: {
                    bitField |= 0x00000008;
                    page = input.readInt32();
                    break;
                }
            }
        }
    }

    public boolean hasInstruction() {
        return (bitField & 0x00000001) == 0x00000001;
    }

    public ProtoBasis$Instruction getInstruction() {
        return instruction;
    }

    public ActorListAnswerBuilder setInstruction(ProtoBasis$Instruction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000001;
        instruction = value;
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder setInstruction(InstructionBuilder builderForValue) {
        return setInstruction(builderForValue.build());
    }

    public ActorListAnswerBuilder mergeInstruction(ProtoBasis$Instruction value) {
        // Merges only when an instruction is set and is not the shared default; otherwise value
        // replaces it. If the held instruction has one field set and value sets another, the
        // result carries both; with nothing held, value is stored as is.
        if (hasInstruction() && instruction != ProtoBasis$Instruction.getDefaultInstance()) {
            instruction = ProtoBasis$Instruction.newBuilder().mergeFrom(instruction).mergeFrom(value).buildPartial();
        } else {
            instruction = value;
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder clearInstruction() {
        bitField &= ~0x00000001;
        instruction = ProtoBasis$Instruction.getDefaultInstance();
        onChanged();
        return this;
    }

    public boolean hasTotal() {
        return (bitField & 0x00000002) == 0x00000002;
    }

    public int getTotal() {
        return total;
    }

    public ActorListAnswerBuilder setTotal(int value) {
        bitField |= 0x00000002;
        total = value;
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder clearTotal() {
        bitField &= ~0x00000002;
        total = 0;
        onChanged();
        return this;
    }

    private void ensureActorsIsMutable() {
        // Copy-on-write: the empty list or the list frozen by buildPartial is copied into a fresh
        // ArrayList before any write.
        if (!(actors instanceof ArrayList)) {
            actors = new ArrayList<ProtoPlayer$Actor>(actors);
        }
    }

    public List<ProtoPlayer$Actor> getActorsList() {
        // Callers get a read-only view, so the list changes only through this builder's methods.
        return Collections.unmodifiableList(actors);
    }

    public int getActorsCount() {
        return actors.size();
    }

    public ProtoPlayer$Actor getActors(int index) {
        return actors.get(index);
    }

    public ActorListAnswerBuilder setActors(int index, ProtoPlayer$Actor value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureActorsIsMutable();
        actors.set(index, value);
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder addActors(ProtoPlayer$Actor value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureActorsIsMutable();
        actors.add(value);
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder addActors(ActorBuilder builderForValue) {
        return addActors(builderForValue.build());
    }

    public ActorListAnswerBuilder addAllActors(Iterable<? extends ProtoPlayer$Actor> values) {
        // Values are appended in iteration order once the list is mutable, and onChanged fires
        // once for the whole batch.
        ensureActorsIsMutable();
        for (ProtoPlayer$Actor value : values) {
            actors.add(value);
        }
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder clearActors() {
        // Only the list is reset, since actors has no bit in the mask.
        actors = Collections.<ProtoPlayer$Actor>emptyList();
        onChanged();
        return this;
    }

    public boolean hasReqType() {
        return (bitField & 0x00000004) == 0x00000004;
    }

    public ProtoBasis$eReqType getReqType() {
        return reqType;
    }

    public ActorListAnswerBuilder setReqType(ProtoBasis$eReqType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x00000004;
        reqType = value;
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder clearReqType() {
        bitField &= ~0x00000004;
        // Restores IdForSearch and drops bit 0x4, so hasReqType is false although getReqType still
        // returns a value.
        reqType = ProtoBasis$eReqType.IdForSearch;
        onChanged();
        return this;
    }

    public boolean hasPage() {
        return (bitField & 0x00000008) == 0x00000008;
    }

    public int getPage() {
        return page;
    }

    public ActorListAnswerBuilder setPage(int value) {
        bitField |= 0x00000008;
        page = value;
        onChanged();
        return this;
    }

    public ActorListAnswerBuilder clearPage() {
        bitField &= ~0x00000008;
        page = 0;
        onChanged();
        return this;
    }
}
