/*
 * Holds the protobuf file descriptor for the user service schema. The descriptor is built once in
 * a static initializer from serialized descriptor data and linked against the user and account
 * datamodel descriptors it imports, and getDescriptor exposes it to the RPC descriptor suppliers.
 */
package com.evlemex.cloud.user.v1;

import com.evlemex.cloud.datamodel.v1.AccountProto;
import com.evlemex.cloud.datamodel.v1.UserProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;

@SuppressWarnings("all")
public final class UserServiceProto {

	/**
	 * No extensions are declared, so this does nothing; the ExtensionRegistry overload below
	 * simply delegates here.
	 */
	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
		registerAllExtensions((ExtensionRegistryLite) registry);
	}

	private static com.google.protobuf.Descriptors.FileDescriptor descriptor;
	static {
		String[] descriptorData = { "\n cloud/user/v1/user_service.proto\022\rcloud.user.v1\032" +
				"\035cloud/datamodel/v1/user.proto\032 cloud/datamodel/v1/account.proto2\304" +
				"\001\n\013UserService\022U\n\023GetUserByIdentifier\022\".cloud.datamodel." +
				"v1.UserIdentifier\032\030.cloud.datamodel.v1.User\"\000\022^\n\027GetAccoun" +
				"tsByIdentifier\022\".cloud.datamodel.v1.UserIdentifier\032\033.clou" +
				"d.datamodel.v1.Account\"\0000\001B\203\001\n\031com.evlemex.cloud.user.v1B\020U" +
				"serServiceProtoP\001\242\002\003CUX\252\002\rCloud.User.V1\312\002\rCloud\\User\\V1" +
				"\342\002\031Cloud\\User\\V1\\GPBMetadata\352\002\017Cloud::User::V1b\006proto3", // NOPMD - literal
		};
		// Parses the serialized data and cross-links it with the imported datamodel descriptors,
		// which are initialized when their getDescriptor calls are evaluated as arguments.
		descriptor = com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData,
				new com.google.protobuf.Descriptors.FileDescriptor[] {
						UserProto.getDescriptor(),
						AccountProto.getDescriptor(),
				});
		UserProto.getDescriptor();
		AccountProto.getDescriptor();
	}

	private UserServiceProto() {}

	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}
}
