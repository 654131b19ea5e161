/*
 * Checks that AnimalDao's queryByTypeId filters cached rows by TypeId. Three rows are inserted,
 * two of them with type 3. The query for type 3 must return those two in Id order, and a type with
 * no rows must give an empty list.
 */
package britenex.buddha.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import britenex.buddha.entity.AnimalBean;

@RunWith(RobolectricTestRunner.class)
public class AnimalDaoTest {

    /**
     * Only Id and TypeId are set; the query depends on nothing else.
     */
    private static AnimalBean animal(int id, int typeId) {
        AnimalBean bean = new AnimalBean();
        bean.Id = id;
        bean.TypeId = typeId;
        return bean;
    }

    @Test
    public void queryByTypeIdReturnsOnlyThatTypesCachedRows() throws Exception {
        AnimalDao dao = new AnimalDao(RuntimeEnvironment.getApplication());
        dao.insertAll(Arrays.asList(animal(1, 3), animal(2, 4), animal(3, 3)));

        List<AnimalBean> rows = dao.queryByTypeId(3);

        assertEquals(2, rows.size());
        // Ids 1 then 3 are expected, in insertion order and skipping the type-4 row with Id 2.
        assertEquals(1, rows.get(0).Id);
        assertEquals(3, rows.get(1).Id);
        // A type with no rows gives an empty list, not null.
        assertEquals(0, dao.queryByTypeId(9).size());
    }
}
