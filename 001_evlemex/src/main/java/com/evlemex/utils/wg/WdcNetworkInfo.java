/*
 * Reads a LAN interface's address from a KEY=VALUE config file under /etc/wdc and returns it as an
 * address plus prefix length. readLanAddressFromIfConfig loads the file's lines.
 * parseAddressFromNetworkConfig then picks IPADDR and NETMASK from the map that networkConfigtoMap
 * builds, and netmaskToPrefix turns the dotted mask into a bit count. Every failure, from a
 * missing file to a bad mask, ends as null rather than an exception.
 */
package com.evlemex.utils.wg;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WdcNetworkInfo
{
    private static final Logger logger = LoggerFactory.getLogger(WdcNetworkInfo.class);
    private static final String LAN_IF_CONFIG_PATH_PREFIX ="/etc/wdc/ifcfg-";
    private static final String IP_ADDRESS_KEY = "IPADDR";
    private static final String NETMASK_KEY = "NETMASK";


    private WdcNetworkInfo() 
    {
        //private constructor hiding implicit public one
    }


    /**
     * Reads ip address of the lan interface from its config file
     * @param interfaceName name of the network interface
     * @return ip address with prefix length, in case of failure or parsing error - null
     */
    public static IpNumberWrapper readLanAddressFromIfConfig(String interfaceName)
    {
        String lanIfConfigPath = LAN_IF_CONFIG_PATH_PREFIX + interfaceName;
        logger.debug("attempting to read lan interface ip from: {}", lanIfConfigPath);
        try
        {
            List<String> networkConfLines = Files.readAllLines(Paths.get(lanIfConfigPath), StandardCharsets.UTF_8);
            return parseAddressFromNetworkConfig(networkConfLines);
        }
        catch (IOException e)
        {
            // Any IOException, not only a missing file, ends up here and yields null.
            logger.debug("Could not find lan interface config file '{}'", lanIfConfigPath);
            return null;
        }
    }


    public static IpNumberWrapper parseAddressFromNetworkConfig(List<String> networkConfLines)
    {
        Map<String, String> networkConfigMap = networkConfigtoMap(networkConfLines);
        String ip = networkConfigMap.get(IP_ADDRESS_KEY);
        String netmask = networkConfigMap.get(NETMASK_KEY);
        if (ip != null && netmask != null)
        {
            int prefix = netmaskToPrefix(netmask);
            if (prefix > 0 && prefix < 32)
            {
                return new IpNumberWrapper(ip, prefix);
            }
        }
        return null;
    }
    
    private static Map<String, String> networkConfigtoMap(List<String> lines)
    {
        Map<String, String> map = new HashMap<>();
        for (String line : lines)
        {
            if (line != null)
            {
                int separatorIndex = line.indexOf('=');
                if (separatorIndex > 0 && separatorIndex <= line.length() - 1)
                {
                    String key = line.substring(0, separatorIndex).trim();
                    String value = line.substring(separatorIndex + 1).trim();
                    // Empty values are dropped, and a later line with the same key overwrites an
                    // earlier one.
                    if (!value.isEmpty())
                    {
                        map.put(key, value);
                    }
                }
            }
        }
        return map;
    }

    private static int netmaskToPrefix(String netmask)
    {
        int prefix = 0;
        String[] ss = netmask.split("\\.");
        for (String o : ss)
        {
            try
            {
                prefix += Integer.bitCount(Integer.parseInt(o));
            }
            catch (NumberFormatException e)
            {
                // A non-numeric octet makes the whole mask count as 0, which the caller rejects.
                return 0;
            }
        }
        return prefix;
    }

}
