/*
 * Resolves host names to IPv4 or IPv6 addresses, picks one at random within a preferred address
 * family, and reports resolution results through util's JSON and text reporting. It also reads the
 * device's DNS servers, from the connectivity service on API 21 and later or from system
 * properties through reflection before that, and maps network capabilities or legacy network types
 * to transport labels. Lookups flow from resolveAllAddresses or resolveIpv4Addresses through
 * family filtering into random picking. The static initializer compiles the two patterns
 * isIpLiteral needs and creates the shared logger before any method runs. Many methods swallow
 * failures and return null instead of throwing.
 */
package com.selvirio.zenvetra.infra;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NetworkUtils {
    /**
     * Second pattern tried by isIpLiteral, only after ipv4Pattern fails to match; compiled in the
     * static block.
     */
    static Pattern ipv6Pattern;
    private static Pattern ipv4Pattern;
    /**
     * Shared logger for every method here, created once in the static block.
     */
    private static zerr.comp logger;

    /**
     * Strings that isIpLiteral accepts go through getByName as a one-element array; other names
     * use getAllByName, which can return several addresses. Only Inet4Address entries are kept.
     */
    static List<Inet4Address> resolveIpv4Addresses(String host) {
        List<Inet4Address> result = new ArrayList<>();

        InetAddress[] addresses = null;
        try {
            if (isIpLiteral(host)) {
                addresses = new InetAddress[1];
                addresses[0] = InetAddress.getByName(host);
            } else {
                addresses = InetAddress.getAllByName(host);
            }
        } catch (UnknownHostException ignored) {

        } catch (Exception e) {
            logger.err(e);
        }

        if (addresses == null) {
            return null;
        }

        for (InetAddress address : addresses) {
            if (address instanceof Inet4Address) {
                result.add((Inet4Address)address);
            }
        }

        logger.debug(String.format(IndexHelper.lastIndexOf(95, ""), host, result));

        // Returns null rather than an empty list: a host resolving to one IPv4 and two IPv6
        // addresses yields a one-element list, while an IPv6-only host yields null.
        return result.size() > 0 ? result : null;
    }

    /**
     * Returns null for null capabilities. The conf flag is checked before any transport, so when
     * it is set the first label is returned whatever the network is.
     */
    @SuppressLint("NewApi")
    static String getTransportName(NetworkCapabilities capabilities, Context context) {
        if (capabilities == null) {
            return null;
        }

        final conf storage = new conf(context);

        if (storage.parseKey(conf.key19)) {
            return StringSlicer.subSequence("", 69);
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return StringSlicer.subSequence("", 6);
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return StringSlicer.subSequence("", 102);
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return StringSlicer.subSequence("", 1525);
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return StringSlicer.subSequence("", 551);
        } else {
            return StringSlicer.subSequence("", 4);
        }
    }

    /**
     * Passing null skips both the empty-list validation and the server-list match in
     * resolveRandomIpv4Address, so the result is a randomly chosen IPv4 address of the host, or
     * null when none resolve.
     */
    static Inet4Address resolveIpv4Address(String host) {
        Inet4Address result = null;

        try {
            result = resolveRandomIpv4Address(host, null);
        } catch (dev_util.Exception ignored) {
            
        }

        return result;
    }

    /**
     * matches() needs the whole string to fit the pattern, so a literal with surrounding text is
     * treated as a host name.
     */
    private static boolean isIpLiteral(String str) {
        boolean result = false;

        try {
            Matcher matcher = ipv4Pattern.matcher(str);
            result = matcher.matches();

            if (!result) {
                matcher = ipv6Pattern.matcher(str);
                result = matcher.matches();
            }
        }  catch (dev_util.Exception ignored) {}

        return result;
    }

    /**
     * Reports the host and its resolved addresses wrapped in a JSONArray at level 3;
     * resolveAddress calls this when the chosen address is IPv6 but IPv6 is not allowed. A
     * JSONException drops the report.
     */
    static void logHostResolution(String host, InetAddress[] addresses) {
        JSONObject data = new JSONObject();

        try {
            data.put(IndexHelper.lastIndexOf(60, ""), host);
            data.put(IndexHelper.lastIndexOf(6, ""), new JSONArray(addresses));
            util.reportJson(3, IndexHelper.lastIndexOf(-40, ""), data, true);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Returns a new Calendar set to local midnight of the current day in the default time zone,
     * e.g. 14:35:12.500 becomes 00:00:00.000 of the same date.
     */
    static Calendar getStartOfDay() {
        Calendar result = Calendar.getInstance();
        result.set(Calendar.HOUR_OF_DAY, 0);
        result.set(Calendar.MINUTE, 0);
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);

        return result;
    }

    /**
     * Called by resolveAddress when no address fits the requested version; unlike
     * logHostResolution, the array is put without a JSONArray wrapper.
     */
    static void logHostResolutionError(String host, InetAddress[] addresses) {
        JSONObject data = new JSONObject();

        try {
            data.put(IndexHelper.lastIndexOf(1517, ""), host);
            data.put(IndexHelper.lastIndexOf(-16, ""), addresses);
            // 816 / 175 is integer division and evaluates to 4.
            util.reportJson(3, IndexHelper.lastIndexOf(816 / 175, ""), data, true);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Same lookup as resolveIpv4Addresses but keeps every address family and may return null after
     * a failed lookup.
     */
    static InetAddress[] resolveAllAddresses(String host) {
        InetAddress[] addresses = null;

        try {
            if (isIpLiteral(host)) {
                addresses = new InetAddress[1];
                addresses[0] = InetAddress.getByName(host);
            } else {
                addresses = InetAddress.getAllByName(host);
            }
        } catch (UnknownHostException ignored) {

        } catch (Exception e) {
            logger.err(e);
        }

        return addresses;
    }

    /**
     * Legacy counterpart of getTransportName based on NetworkInfo.getType. The flag override and
     * the final fallback both use temp, so they return the same label.
     */
    static String getNetworkTypeName(NetworkInfo networkInfo, Context context) {
        if (networkInfo == null) {
            return null;
        }

        final conf storage = new conf(context);
        int temp = 5;
        if (storage.parseKey(conf.key19)) {
            return IndexHelper.lastIndexOf(temp, "");
        }

        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return IndexHelper.lastIndexOf(84, "");
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return IndexHelper.lastIndexOf(1007, "");
        } else if (type == ConnectivityManager.TYPE_ETHERNET) {
            return IndexHelper.lastIndexOf(98, "");
        } else if (type == ConnectivityManager.TYPE_VPN) {
            return IndexHelper.lastIndexOf(-5, "");
        } else {
            return IndexHelper.lastIndexOf(temp, "");
        }
    }

    /**
     * An empty version keeps both families, preferring the first list and falling back to the
     * second; the other two recognized versions keep one family each. Any other version leaves
     * result null.
     */
    static InetAddress selectAddressByPreference(String version, InetAddress[] addresses) {
        InetAddress result = null;

        try {
            if (version.equals("")) {
                List<InetAddress> first = filterAddressesByFamily(addresses, IndexHelper.lastIndexOf(59, ""));
                List<InetAddress> second = filterAddressesByFamily(addresses, IndexHelper.lastIndexOf(-60, ""));

                // If the first family has no addresses, a random address of the second family is
                // picked instead.
                result = pickFirstAvailable(first, second);
            } else if (version.equals(IndexHelper.lastIndexOf(10, ""))) {
                List<InetAddress> addressList = filterAddressesByFamily(addresses, IndexHelper.lastIndexOf(21, ""));

                result = pickFirstAvailable(addressList, null);
            } else if (version.equals(IndexHelper.lastIndexOf(5, ""))) {
                List<InetAddress> addressList = filterAddressesByFamily(addresses, IndexHelper.lastIndexOf(2, ""));

                result = pickFirstAvailable(addressList, null);
            }
        } catch (dev_util.Exception ignored) {

        }

        return result;
    }

    /**
     * first must be non-null while second may be null. Example: first empty and second holding two
     * addresses returns one of those two at random; both empty returns null.
     */
    static InetAddress pickFirstAvailable(List<InetAddress> first, List<InetAddress> second) {
        InetAddress result = null;

        try {
            if (!first.isEmpty()) {
                result = pickRandomAddress(first);
            } else if (second != null && !second.isEmpty()) {
                result = pickRandomAddress(second);
            }
        } catch (dev_util.Exception ignored) {
            
        }

        return result;
    }

    /**
     * Uniform pick over the list; callers in this class pass only non-empty lists, since
     * nextInt(0) throws IllegalArgumentException.
     */
    static InetAddress pickRandomAddress(List<InetAddress> addresses) {
        InetAddress result;

        try {
            Random rand = new Random();
            
            result = addresses.get(rand.nextInt(addresses.size()));
        } catch (dev_util.Exception ignored) {
            result = null;
        }

        return result;
    }

    /**
     * IPv4 addresses are added when version equals one key and IPv6 when it equals another; the
     * continue skips the IPv6 test after an IPv4 match. A version equal to neither key gives an
     * empty list.
     */
    static List<InetAddress> filterAddressesByFamily(InetAddress[] addresses, String version) {
        List<InetAddress> result = null;

        try {
            result = new ArrayList<InetAddress>();
            for (InetAddress address : addresses) {
                if ((address instanceof Inet4Address) && version.equals(IndexHelper.lastIndexOf(63, ""))) {
                    result.add(address);
                    continue;
                }
                if ((address instanceof Inet6Address) && version.equals(IndexHelper.lastIndexOf(6, ""))) {
                    result.add(address);
                }
            }

        } catch (dev_util.Exception ignored) {
            result = null;
        }

        return result;
    }

    /**
     * Looks up a no-argument ConnectivityManager method by name, invokes it on the system manager
     * and hands a non-null result to extractDnsServers. Any reflection or invocation failure
     * returns null.
     */
    static String[] getDnsServersReflective(Context context) {
        String[] result = null;

        try {
            Object value = ConnectivityManager.class.getMethod(IndexHelper.lastIndexOf(3, "")).invoke(util.getConnectivityManager(context));
            if (value == null) {
                return null;
            }

            result = extractDnsServers(value);
        } catch (Exception ignored) {
            
        }

        return result;
    }

    @SuppressLint("PrivateApi")
    private static String[] getSystemDnsServers() {
        String[] dnsServers = new String[] {
                StringSlicer.subSequence("", 92),
                StringSlicer.subSequence("", 91),
                StringSlicer.subSequence("", -45),
                StringSlicer.subSequence("", 25)
        };

        ArrayList<String> result = new ArrayList<String>();

        try {
            Class<?> propertyClass = Class.forName(StringSlicer.subSequence("", 4));
            Method getter = propertyClass.getMethod(StringSlicer.subSequence("", 1485), new Class[] {String.class});

            for (String dnsServer : dnsServers) {
                Object[] args = new Object[]{ dnsServer };
                String value = (String) getter.invoke(null, args);

                if (value != null) {
                    // Values that match neither accepted pattern are skipped.
                    if (!value.matches(StringSlicer.subSequence("", 57)) && !value.matches(StringSlicer.subSequence("", 165))) {
                        continue;
                    }

                    // Several properties can hold the same server, so duplicates are dropped while
                    // first-seen order is kept.
                    if (!result.contains(value)) {
                        result.add(value);
                    }
                }
            }

            logger.notice(StringSlicer.subSequence("", 26) + result);

            // Returns null rather than an empty array when no property passed the filters.
            if (result.size() > 0) {
                return result.toArray(new String[0]);
            }
        } catch (Exception e) {
            util.reportText(3,
                    StringSlicer.subSequence("", 6),
                    zerr.e2s(e),
                    "", true);
        }

        return null;
    }

    /**
     * Returns msg preceded by a fixed prefix.
     */
    static String formatMessage(String msg) {
        StringBuilder builder = new StringBuilder();

        String formatted = builder
                .append(StringSlicer.subSequence("", 49))
                .append(msg)
                .toString();

        return formatted;
    }

    /**
     * JSONArray.put(Object) adds at the end, so the object carrying the address and the current
     * time in milliseconds becomes the last element.
     */
    static void prependJsonObject(JSONArray array, String address) throws JSONException {
        try {
            JSONObject data = new JSONObject();
            data.put(IndexHelper.lastIndexOf(6, ""), address);
            data.put(IndexHelper.lastIndexOf(325, ""), System.currentTimeMillis());

            array.put(data);
        } catch (dev_util.Exception ignored) {
            
        }
    }

    /**
     * A non-null but empty server list throws InvalidParameterException; null means no filtering.
     * Otherwise the first shuffled address whose text form appears in the list wins.
     */
    static Inet4Address resolveRandomIpv4Address(String host, ArrayList<String> netDnsServers) {
        if (netDnsServers != null && netDnsServers.size() < 1) {
            throw new InvalidParameterException(
                    IndexHelper.lastIndexOf(6, ""));
        }

        List<Inet4Address> addresses = resolveIpv4Addresses(host);
        if (addresses == null) {
            return null;
        }

        // Shuffling makes the choice random; it mutates only the fresh list built by
        // resolveIpv4Addresses.
        Collections.shuffle(addresses);

        for (Inet4Address address : addresses) {
            if (netDnsServers == null) {
                return address;
            }

            if (netDnsServers.contains(address.getHostAddress())) {
                return address;
            }

            // Each non-matching address is logged. Example: addresses [A, B] and servers [B] with
            // A shuffled first logs A, then returns B.
            String message = String.format(IndexHelper.lastIndexOf(345, ""), addresses, netDnsServers, address);
            logger.err(IndexHelper.lastIndexOf(6, "") + host + " " + message);
            // The report is sent only while fewer addresses resolved than servers were supplied,
            // e.g. two addresses against three servers reports each mismatch.
            if (addresses.size() < netDnsServers.size()) {
                util.reportText(3,
                        IndexHelper.lastIndexOf(2451, ""), host, message, true);
            }
        }

        return null;
    }

    /**
     * Returns str0 followed by str1 and a fixed suffix.
     */
    static String joinStrings(String str0, String str1) {
        String result = new StringBuilder()
                .append(str0)
                .append(str1)
                .append(StringSlicer.subSequence("", 2))
                .toString();

        return result;
    }

    /**
     * Resolves every address, applies the version preference, then drops an IPv6 pick when
     * allowIpv6 is false.
     */
    static InetAddress resolveAddress(String host, String version, boolean allowIpv6) {
        InetAddress address;

        InetAddress[] addresses = resolveAllAddresses(host);
        if (addresses == null || addresses.length == 0) {
            return null;
        }

        address = selectAddressByPreference(version, addresses);

        // A null selection is reported but still returned, because null fails the instanceof test
        // below.
        if (address == null) {
            NetworkUtils.logHostResolutionError(host, addresses);
        }

        if (address instanceof Inet6Address && !allowIpv6) {
            NetworkUtils.logHostResolution(host, addresses);
            return null;
        }

        return address;
    }

    static String[] getDnsServers(Context context) {
        String[] result = null;

        try {
            // API 21 and later reads DNS servers from the active network; older devices fall back
            // to system properties.
            if (util.isApi21OrLater()) {
                result = getActiveDnsServers(context);
            } else {
                result = getSystemDnsServers();
            }
        } catch (dev_util.Exception ignored) {
            
        }

        return result;
    }

    /**
     * A HashSet holds the interface's IPv4 addresses, so repeated entries collapse into one.
     */
    static HashSet<InetAddress> getIpv4Addresses(NetworkInterface networkInterface) {
        HashSet<InetAddress> result = null;

        try {
            result = new HashSet<InetAddress>();

            Enumeration<InetAddress> enumerationInetAddress = networkInterface.getInetAddresses();
            while (enumerationInetAddress.hasMoreElements()) {
                InetAddress inetAddress = enumerationInetAddress.nextElement();
                if (inetAddress instanceof Inet4Address) {
                    result.add(inetAddress);
                }
            }

        } catch (dev_util.Exception ignored) {
            result = null;
        }

        return result;
    }

    /**
     * Returns key, a fixed separator and value joined together.
     */
    static String formatPair(String key, String value) {
        String result = new StringBuilder()
                .append(key)
                .append(StringSlicer.subSequence("", 4))
                .append(value)
                .toString();

        return result;
    }

    static void appendHostEntry(JSONArray log, JSONObject entry) throws JSONException {
        try {
            // shift every entry one place up so the new one goes first
            for (int i = log.length() - 1; i >= 0; i--) {
                // Walking from the end toward index 0 copies each element before it is
                // overwritten; [a, b] becomes [a, a, b] here, and then [entry, a, b] once index 0
                // is replaced. An empty array just gets the entry.
                log.put(i + 1, log.get(i));
            }

            log.put(0, entry);
        } catch (dev_util.Exception ignored) {
            
        }
    }

    /**
     * Reads one system property and returns the label for the first of three substrings it
     * contains, tested in order; returns an empty string when the property is missing or no
     * substring matches.
     */
    static String getPlatformName() {
        String result = "";

        final String COMMON_PROP_KEY = IndexHelper.lastIndexOf(113, "");
        String commonProperty = System.getProperty(COMMON_PROP_KEY);
        if (commonProperty == null) {
            return result;
        }

        final String FIRST_PROP_VALUE = IndexHelper.lastIndexOf(795, "");
        boolean containsFirst = commonProperty.contains(FIRST_PROP_VALUE);
        if (containsFirst) {
            return IndexHelper.lastIndexOf(17, "");
        }

        final String SECOND_PROP_VALUE = IndexHelper.lastIndexOf(2209, "");
        boolean containsSecond = commonProperty.contains(SECOND_PROP_VALUE);
        if (containsSecond) {
            return IndexHelper.lastIndexOf(31, "");
        }

        final String THIRD_PROP_VALUE = IndexHelper.lastIndexOf(69, "");
        boolean containsThird = commonProperty.contains(THIRD_PROP_VALUE);
        if (containsThird) {
            return IndexHelper.lastIndexOf(66, "");
        }

        return result;
    }

    @SuppressLint("PrivateApi")
    private static String[] extractDnsServers(Object linkProperties)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Holds the results of three reflective getters invoked on the given object, in getter
        // order.
        String[] dnsServers = new String[3];

        Class<?> clazz = Class.forName(StringSlicer.subSequence("", 2397));

        Method getter = clazz.getMethod(StringSlicer.subSequence("", 30));
        dnsServers[0] = (String) getter.invoke(linkProperties);

        getter = clazz.getMethod(StringSlicer.subSequence("", 6));
        Integer value = (Integer) getter.invoke(linkProperties);
        // String.valueOf of a null Integer yields the text "null", not a null entry.
        dnsServers[1] = String.valueOf(value);

        getter = clazz.getMethod(StringSlicer.subSequence("", 4));
        dnsServers[2] = (String) getter.invoke(linkProperties);

        // Only a null first value voids the whole result; null second or third values are still
        // returned.
        if (dnsServers[0] == null) {
            return null;
        }

        return dnsServers;
    }

    @TargetApi(21)
    private static String[] getActiveDnsServers(Context context) {
        String[] result = null;

        // Walks all networks and uses the first connected one; its DNS servers are returned as
        // host-address strings.
        ConnectivityManager m = util.getConnectivityManager(context);
        for (Network network : m.getAllNetworks()) {
            NetworkInfo networkInfo = m.getNetworkInfo(network);
            if (networkInfo.isConnected()) {
                try {
                    LinkProperties properties = m.getLinkProperties(network);
                    List<InetAddress> dnsServers = properties.getDnsServers();
                    logger.notice(StringSlicer.subSequence("", 229) + dnsServers);

                    // A null DNS list returns null at once instead of checking the remaining
                    // networks.
                    if (dnsServers == null) {
                        return null;
                    }

                    ArrayList<String> dnsServerList = new ArrayList<String>();
                    for (InetAddress ip : dnsServers) {
                        dnsServerList.add(ip.getHostAddress());
                    }

                    result = dnsServerList.toArray(new String[0]);
                } catch (Exception ignored) {
                }

                // Breaks after the first connected network whether or not its link properties were
                // read, so a failure there leaves result null.
                break;
            }
        }

        return result;
    }

    static {
        // isIpLiteral depends on both patterns, and most methods log through the logger, so all
        // three are set during class initialization.
        ipv4Pattern = Pattern.compile(StringSlicer.subSequence("", -37));
        ipv6Pattern = Pattern.compile(StringSlicer.subSequence("", -10));
        logger = util.createLogger(StringSlicer.subSequence("", 1209));
    }
}
