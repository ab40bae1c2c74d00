/*
 * Tests three pieces of the object-building code. Maps from LinkedHashMapConstructor keep
 * insertion order. Instantiator.checkInstantiable refuses interfaces and abstract classes with a
 * message naming the class. ConfigTable's interleaved blocks add up to its data capacity.
 */
package app.ringtone;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ObjectFactoryTest {
    @Test
    public void linkedHashMapKeepsOrder() {
        Map<String, Integer> map = (Map) new LinkedHashMapConstructor(new ConstructorProvider()).create();
        map.put("b", 1);
        map.put("a", 2);
        map.put("c", 3);
        assertEquals(Arrays.asList("b", "a", "c"), new ArrayList<>(map.keySet()));
    }

    @Test
    public void refusesInterfaceAndAbstractClass() {
        assertEquals("Interface can't be instantiated! Interface name: java.lang.Runnable", refusal(Runnable.class));
        assertEquals("Abstract class can't be instantiated! Class name: java.util.AbstractList", refusal(AbstractList.class));
        // A concrete class must pass; the test fails if this throws.
        Instantiator.checkInstantiable(ArrayList.class);
    }

    static String refusal(Class<?> c) {
        return assertThrows(UnsupportedOperationException.class, () -> Instantiator.checkInstantiable(c)).getMessage();
    }

    @Test
    public void configTableBlocksHoldItsData() {
        ConfigTable table = new ConfigTable();
        int data = 0;
        // Blocks are numbered from 1 to the block count inclusive. The sum over all ten must equal
        // dataCapacity, so together the blocks hold exactly that capacity.
        for (int block = 1; block <= table.getInterleavedBlockCount(); block++) data += table.getDataLengthForInterleavedBlock(block);
        assertEquals(10, table.getInterleavedBlockCount());
        assertEquals(table.dataCapacity, data);
    }
}
