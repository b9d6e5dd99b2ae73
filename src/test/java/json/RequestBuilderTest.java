/*
 * Checks that RequestBuilder.put takes the value before its key, leaves out a null value and keeps
 * insertion order, and that it serialises a nested builder as an object and a list of plain
 * objects or builders as an array of objects.
 */
package json;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class RequestBuilderTest {

    static class Img {
        String imgPath = "a.png";
        int sort = 1;
    }

    @Test
    public void valueComesFirstAndNestedValuesKeepTheirShape() {
        RequestBuilder page = new RequestBuilder().put(1, "index").put(10, "size");
        String json = new RequestBuilder()
                .put("u1", "userId")
                .put(null, "tagId")
                .put(page, "page")
                .put(Arrays.asList(new Img()), "fileList")
                .put(Arrays.asList(new RequestBuilder().put(2, "id")), "list")
                .build();
        assertEquals("{\"userId\":\"u1\",\"page\":{\"index\":1,\"size\":10},"
                + "\"fileList\":[{\"imgPath\":\"a.png\",\"sort\":1}],\"list\":[{\"id\":2}]}", json);
    }
}
