/*
 * Empty marker class that exists only for its ComponentTreeDeps annotation, which Hilt's
 * annotation processing reads to learn which classes feed one component tree. The annotation holds
 * class literals in three groups: aggregatedDeps, defineComponentDeps and a single rootDeps entry.
 * Nothing in the shown code refers to the class at run time. Its role is at build time, when these
 * lists decide what Hilt assembles into the component hierarchy for the application.
 */
package com.pellavia.yinji.global;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

import app.hilt.aggregate.a0_2;
import app.hilt.aggregate.a1_2;
import app.hilt.aggregate.a2_2;
import app.hilt.aggregate.a3_2;
import app.hilt.aggregate.b0_2;
import app.hilt.aggregate.b1_2;
import app.hilt.aggregate.b2_2;
import app.hilt.aggregate.b3_2;
import app.hilt.aggregate.c0_2;
import app.hilt.aggregate.c1_2;
import app.hilt.aggregate.c2_2;
import app.hilt.aggregate.d0_2;
import app.hilt.aggregate.d1_2;
import app.hilt.aggregate.d2_2;
import app.hilt.aggregate.e0_2;
import app.hilt.aggregate.e1_2;
import app.hilt.aggregate.e2_2;
import app.hilt.aggregate.f0_2;
import app.hilt.aggregate.f1_2;
import app.hilt.aggregate.f2_2;
import app.hilt.aggregate.g0_2;
import app.hilt.aggregate.g1_2;
import app.hilt.aggregate.g2_2;
import app.hilt.aggregate.h0_2;
import app.hilt.aggregate.h1_2;
import app.hilt.aggregate.h2_2;
import app.hilt.aggregate.i0_2;
import app.hilt.aggregate.i1_2;
import app.hilt.aggregate.i2_2;
import app.hilt.aggregate.i_2;
import app.hilt.aggregate.j0_2;
import app.hilt.aggregate.j1_2;
import app.hilt.aggregate.j2_2;
import app.hilt.aggregate.k0_2;
import app.hilt.aggregate.k1_2;
import app.hilt.aggregate.k2_2;
import app.hilt.aggregate.l0_2;
import app.hilt.aggregate.l1_2;
import app.hilt.aggregate.l2_2;
import app.hilt.aggregate.m0_2;
import app.hilt.aggregate.m1_2;
import app.hilt.aggregate.m2_2;
import app.hilt.aggregate.n0_2;
import app.hilt.aggregate.n1_2;
import app.hilt.aggregate.n2_2;
import app.hilt.aggregate.o0_2;
import app.hilt.aggregate.o1_2;
import app.hilt.aggregate.o2_2;
import app.hilt.aggregate.p0_2;
import app.hilt.aggregate.p1_2;
import app.hilt.aggregate.p2_2;
import app.hilt.aggregate.p_2;
import app.hilt.aggregate.q0_2;
import app.hilt.aggregate.q1_2;
import app.hilt.aggregate.q2_2;
import app.hilt.aggregate.q_2;
import app.hilt.aggregate.r0_2;
import app.hilt.aggregate.r1_2;
import app.hilt.aggregate.r2_2;
import app.hilt.aggregate.r_2;
import app.hilt.aggregate.s0_2;
import app.hilt.aggregate.s1_2;
import app.hilt.aggregate.s2_2;
import app.hilt.aggregate.s_2;
import app.hilt.aggregate.t0_2;
import app.hilt.aggregate.t1;
import app.hilt.aggregate.t2_2;
import app.hilt.aggregate.t_2;
import app.hilt.aggregate.u0_2;
import app.hilt.aggregate.u1_2;
import app.hilt.aggregate.u2_2;
import app.hilt.aggregate.u_2;
import app.hilt.aggregate.v0_2;
import app.hilt.aggregate.v1_2;
import app.hilt.aggregate.v2_2;
import app.hilt.aggregate.v_2;
import app.hilt.aggregate.w0_2;
import app.hilt.aggregate.w1_2;
import app.hilt.aggregate.w2_2;
import app.hilt.aggregate.w_2;
import app.hilt.aggregate.x0_2;
import app.hilt.aggregate.x1_2;
import app.hilt.aggregate.x2_2;
import app.hilt.aggregate.x_2;
import app.hilt.aggregate.y0_2;
import app.hilt.aggregate.y1_2;
import app.hilt.aggregate.y2_2;
import app.hilt.aggregate.y_2;
import app.hilt.aggregate.z0_2;
import app.hilt.aggregate.z1_2;
import app.hilt.aggregate.z2_2;
import app.hilt.aggregate.z_2;

/**
 * Every entry is a class literal, so renaming or removing a listed class breaks the build instead
 * of failing at run time. Bare names such as a0_2 come from the app.hilt.aggregate imports.
 * Entries written with the f5., c5. and t4. prefixes are package-qualified. In the first group,
 * i_2 and p_2 through z_2 are imported while their neighbours carry the f5. prefix. t1, f5.b and
 * c5.b are the entries without the _2 suffix. When editing the list, keep each bare name matched
 * by an import, or the annotation will not resolve.
 */
@ComponentTreeDeps(aggregatedDeps = {f5.a_2.class, f5.b.class, f5.c_2.class, f5.d_2.class, f5.e_2.class, f5.f_2.class,
        f5.g_2.class, f5.h_2.class, i_2.class, f5.j_2.class, f5.k_2.class, f5.l_2.class, f5.m_2.class, f5.n_2.class,
        f5.o_2.class, p_2.class, q_2.class, r_2.class, s_2.class, t_2.class, u_2.class, v_2.class, w_2.class, x_2.class,
        y_2.class, z_2.class, a0_2.class, b0_2.class, c0_2.class, d0_2.class, e0_2.class, f0_2.class, g0_2.class,
        h0_2.class, i0_2.class, j0_2.class, k0_2.class, l0_2.class, m0_2.class, n0_2.class, o0_2.class, p0_2.class,
        q0_2.class, r0_2.class, s0_2.class, t0_2.class, u0_2.class, v0_2.class, w0_2.class, x0_2.class, y0_2.class,
        z0_2.class, a1_2.class, b1_2.class, c1_2.class, d1_2.class, e1_2.class, f1_2.class, g1_2.class, h1_2.class,
        i1_2.class, j1_2.class, k1_2.class, l1_2.class, m1_2.class, n1_2.class, o1_2.class, p1_2.class, q1_2.class,
        r1_2.class, s1_2.class, t1.class, u1_2.class, v1_2.class, w1_2.class, x1_2.class, y1_2.class, z1_2.class,
        a2_2.class, b2_2.class, c2_2.class, d2_2.class, e2_2.class, f2_2.class, g2_2.class, h2_2.class, i2_2.class,
        j2_2.class, k2_2.class, l2_2.class, m2_2.class, n2_2.class, o2_2.class, p2_2.class, q2_2.class, r2_2.class,
        s2_2.class, t2_2.class, u2_2.class, v2_2.class, w2_2.class, x2_2.class, y2_2.class, z2_2.class, a3_2.class,
        b3_2.class}, defineComponentDeps = {c5.a_2.class, c5.b.class, c5.c_2.class, c5.d_2.class, c5.e_2.class,
        c5.f_2.class, c5.g_2.class, c5.h_2.class, c5.i_2.class, c5.j_2.class, c5.k_2.class, c5.l_2.class, c5.m_2.class,
        c5.n_2.class, c5.o_2.class}, rootDeps = t4.a_2.class)
public final class HiltAggregatedDeps {
}
