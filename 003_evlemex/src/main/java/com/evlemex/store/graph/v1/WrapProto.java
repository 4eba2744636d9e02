package com.evlemex.store.graph.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class WrapProto {
    static final GeneratedMessageV3.FieldAccessorTable internal_static_store_graph_v1_Wrap_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_store_graph_v1_Wrap_descriptor;
    private static Descriptors.FileDescriptor descriptor;

    private WrapProto() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u0019store/graph/v1/wrap.proto\u0012\u000estore.graph.v1\u001a\u001fstore/graph/v1/graph_edge.proto\u001a\u001fstore/graph/v1/graph_node.proto\"s\n\u0004Wrap\u0012/\n\u0004edge\u0018\u0001 \u0001(\u000b2\u0019.store.graph.v1.GraphEdgeH\u0000R\u0004edge\u0012/\n\u0004node\u0018\u0002 \u0001(\u000b2\u0019.store.graph.v1.GraphNodeH\u0000R\u0004nodeB\t\n\u0007wrappedB\u0083\u0001\n\u001ccom.altacogni.store.graph.v1B\tWrapProtoP\u0001\u00a2\u0002\u0003SGX\u00aa\u0002\u000eStore.Graph.V1\u00ca\u0002\u000eStore\\Graph\\V1\u00e2\u0002\u001aStore\\Graph\\V1\\GPBMetadata\u00ea\u0002\u0010Store::Graph::V1b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{GraphEdgeProto.getDescriptor(), GraphNodeProto.getDescriptor()});
        internal_static_store_graph_v1_Wrap_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_store_graph_v1_Wrap_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_store_graph_v1_Wrap_descriptor, new String[]{"Edge", "Node", "Wrapped"});
        GraphEdgeProto.getDescriptor();
        GraphNodeProto.getDescriptor();
    }
}
