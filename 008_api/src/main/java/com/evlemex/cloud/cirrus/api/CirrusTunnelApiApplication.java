/*
 * Boots the Spring application after rewriting each command-line argument into Spring's
 * "--name=value" option form.
 */
package com.evlemex.cloud.cirrus.api;

import io.swagger.v3.oas.annotations.OpenAPIDefinition;
import io.swagger.v3.oas.annotations.info.Info;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@OpenAPIDefinition(
        info = @Info(
                title = "Cirrus Tunnel API",
                version = "0.2",
                description = "Cirrus Tunnel API"
        )
)
@SpringBootApplication
public class CirrusTunnelApiApplication {

	public static void main(String[] args) {
		List<String> parsedArgs = new ArrayList<>();
		for(String arg: args){
			// Any argument beginning with DEBUG, such as DEBUG or DEBUG=1, becomes the single
			// switch --debug, and whatever followed DEBUG is dropped.
			if(arg.startsWith("DEBUG")){
				parsedArgs.add("--debug");
			}else if(arg.startsWith("--")){
				parsedArgs.add(arg);
			}else{
				// Bare arguments gain the prefix, so tunnel.start-port=9000 becomes
				// --tunnel.start-port=9000.
				parsedArgs.add("--"+arg);
			}
		}
		SpringApplication app = new SpringApplication(CirrusTunnelApiApplication.class);
		app.run(parsedArgs.toArray(new String[0]));
	}
}
