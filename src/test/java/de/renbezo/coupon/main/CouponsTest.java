/*
 * Runs the compiled plugin in target/classes through Server.run with scripted command lines,
 * captures standard output and checks the printed replies and the code files under
 * plugins/Coupons/Codes. Each test gets a fresh temporary root, and run seeds a permissions file
 * there in which Alice is in the admin group and Bob is in none, so Bob's permission checks fail.
 * The delete test runs twice on one root and relies on the first run's files.
 */
package de.renbezo.coupon.main;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.Server;

public class CouponsTest { // Plugin über den Stand-in-Server
	
	/**
	 * CREATE has Alice make code gold for group vip; DENIED is the opening of the reply to a
	 * player who lacks a permission, and the permission name follows it.
	 */
	private static final String CREATE = "Alice /code create gold vip\n", DENIED = "Bob: §e[Coupons] §cDu hast nicht die §e";
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private void run(String lines, String... expected) throws Exception { // Ausgabe muss expected enthalten
		File permissions = new File(folder.getRoot(), "plugins/PermissionsEx/permissions.yml");
		// mkdirs is true only when the folder was just created, so a second run on the same root
		// keeps the permissions file as earlier runs saved it.
		if(permissions.getParentFile().mkdirs()) { // Alice ist Admin, Bob ohne Gruppe
			Files.writeString(permissions.toPath(), "groups: {admin: {permissions: [coupons.admin, coupons.check, coupons.checkgroup]}, vip: {permissions: [coupons.check]}}\nusers: {Alice: {group: [admin]}}");
		}
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush writes every println into the buffer; the finally block restores the real
		// stream even if the run throws.
		System.setOut(new PrintStream(buffer, true, UTF_8));
		try {
			// Each line reads "<sender> /<command> <args>"; the plugin is disabled after the last
			// line.
			Server.run(folder.getRoot(), new File("target/classes"), new ByteArrayInputStream(lines.getBytes(UTF_8)));
		} finally {
			System.setOut(out);
		}
		String output = buffer.toString(UTF_8);
		// Each expected text only has to occur somewhere in the output, which doubles as the
		// failure message.
		for(String text : expected) {
			assertTrue(output, output.contains(text));
		}
	}
	
	private File code(String name) {
		return new File(folder.getRoot(), "plugins/Coupons/Codes/" + name);
	}
	
	@Test
	public void enableAndDisable() throws Exception {
		run("", "CONSOLE: §e[Coupons] §awurde aktiviert!", "CONSOLE: §e[Coupons] §cwurde deaktiviert!");
		// Enabling alone, with no input lines, creates the Codes folder.
		assertTrue(code("").isDirectory());
	}
	
	@Test
	public void help() throws Exception {
		run("Alice /code", "Alice: §e[Coupons] §e/code create <code> <rank>");
	}
	
	@Test
	public void create() throws Exception {
		// The lines hit, in turn, a duplicate code, an unknown group, a name with a path separator
		// and a player without coupons.admin.
		run(CREATE + "Alice /code create gold admin\nAlice /code create silver nogroup\nAlice /code create ../x vip\nBob /code create bronze vip", "Rank §bvip §awurde erfolgreich erstellt!",
				"Diesen Code gibt es bereits!", "Die Gruppe §bnogroup §cgibt es nicht!", "Alice: §e[Coupons] §cFalsche Angabe", DENIED + "coupons.admin");
		// (?s) lets .* span line breaks, so the file must hold rank, creator and a numeric
		// timestamp in this order.
		assertTrue(Files.readString(code("gold").toPath()).matches("(?s).*Rank: vip.*Ersteller: Alice.*Timestamp: \\d+.*"));
		// None of the rejected creates may leave a file, including one resolved outside Codes via
		// ../x.
		assertFalse(code("silver").exists() || code("../x").exists() || code("bronze").exists());
	}
	
	@Test
	public void redeem() throws Exception { // Bob bekommt die Rechte der Gruppe vip
		// Bob is denied check at first; redeeming gold puts him in vip, whose permissions include
		// coupons.check, so the same check then succeeds right after the move message.
		run(CREATE + "Bob /code check gold\nBob /code gold\nBob /code check gold\nBob /code nope",
				DENIED + "coupons.check ", "Bob: §e[Coupons] §aDu wurdes in die Gruppe §bvip §aversetzt!\nBob: §e[Coupons] §aDiesen Code gibt es.", "Diesen Code gibt es nicht (nope) !");
	}
	
	@Test
	public void check() throws Exception {
		run(CREATE + "Alice /code check gold\nAlice /code check nope", "§aDiesen Code gibt es.", "§cDiesen Code gibt es nicht!");
	}
	
	@Test
	public void checkGroup() throws Exception {
		run(CREATE + "Alice /code checkgroup gold\nBob /code checkgroup gold", "Alice: §e[Coupons] §aDer Code gehört zur Gruppe §bvip", DENIED + "coupons.checkgroup");
	}
	
	@Test
	public void delete() throws Exception {
		run(CREATE + "Bob /code delete gold", DENIED + "coupons.admin");
		assertTrue(code("gold").exists());
		// The second run reuses the root, so gold from the first run still exists and Alice can
		// delete it.
		run("Alice /code delete gold\nAlice /code delete nope", "§cDiesen Code gibt es nicht!");
		assertFalse(code("gold").exists());
	}
	
	@Test
	public void wrongInput() throws Exception {
		// The last expected text spans two consecutive replies to Alice.
		run("CONSOLE /code\nAlice /code foo bar\nAlice /code foo bar baz\nAlice /code a b c d", "CONSOLE: §e[Coupons] §cNur für", "Falsche Eingabe von Argumenten!", "Falsche Angabe von Argumenten!\nAlice: §e[Coupons] §cFalsche Angabe");
	}

}
