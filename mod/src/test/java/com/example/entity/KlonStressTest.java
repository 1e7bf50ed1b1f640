package com.example.entity;

import java.lang.reflect.*;
import org.junit.jupiter.api.Test;

class KlonStressTest {
    @Test
    void stress() throws Exception {
        Class<?>[] classes = {KlonAlltagTest.class, KlonSozialTest.class, KlonUeberlebenTest.class, KlonKampfTest.class};
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : classes) for (Method m : c.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(Test.class)) continue;
            m.setAccessible(true);
            int fails = 0;
            String last = "";
            long t = System.currentTimeMillis();
            for (int i = 0; i < 100; i++) {
                Constructor<?> k = c.getDeclaredConstructor(); k.setAccessible(true);
                try { m.invoke(k.newInstance()); } catch (InvocationTargetException e) { fails++; last = String.valueOf(e.getCause().getMessage()) + java.util.Arrays.stream(e.getCause().getStackTrace()).filter(f -> f.getClassName().startsWith("com.example")).map(f -> f.getMethodName() + ":" + f.getLineNumber()).toList(); }
            }
            sb.append(c.getSimpleName() + "." + m.getName() + " fails " + fails + " ms " + (System.currentTimeMillis() - t) + " " + last + "\n");
        }
        System.err.println("STRESS\n" + sb);
    }
}
