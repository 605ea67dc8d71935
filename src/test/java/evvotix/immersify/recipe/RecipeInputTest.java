/*
 * Checks RecipeInput.matches, always called on the input built by the shorter or listed
 * constructor. Ingredients match regardless of order, and each stack counts once. The tool
 * compares by item, and for some items by damage. A flag, click or tool that the constructor was
 * not given is left out of the comparison.
 */
package evvotix.immersify.recipe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import evvotix.immersify.util.EnumMouseClick;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RecipeInputTest {
	private static final ItemStack A = new ItemStack(310, 1, 0);
	private static final ItemStack B = new ItemStack(311, 1, 0);

	static {
		// Registers the ids used by A and B.
		new Item(310);
		new Item(311);
	}

	private static RecipeInput ingredients(ItemStack... stacks) {
		return new RecipeInput(stacks);
	}

	@Test
	public void ingredientsMatchInAnyOrderEachClaimedOnce() {
		assertTrue(ingredients(A, B).matches(ingredients(B, A)));
		// A, A, B against A, B, B fails even though each item appears in both, so each ingredient
		// claims one stack. A against A, A fails, so the counts must agree too.
		assertFalse(ingredients(A, A, B).matches(ingredients(A, B, B)));
		assertFalse(ingredients(A).matches(ingredients(A, A)));
	}

	@Test
	public void tools() {
		ItemStack[] none = {};
		// An explicit null tool is compared: it matches only another null.
		assertTrue(new RecipeInput(none, (ItemStack) null).matches(new RecipeInput(none, (ItemStack) null)));
		assertFalse(new RecipeInput(none, (ItemStack) null).matches(new RecipeInput(none, A)));
		assertFalse(new RecipeInput(none, A).matches(new RecipeInput(none, (ItemStack) null)));
		// Item 300, with field_77699_b at 59, matches despite damage 7 and a count of 2. Item 301,
		// left at its default, fails on damage 7 alone.
		new Item(300).field_77699_b = 59;
		assertTrue(new RecipeInput(none, new ItemStack(300, 1, 0)).matches(new RecipeInput(none, new ItemStack(300, 2, 7))));
		new Item(301);
		assertFalse(new RecipeInput(none, new ItemStack(301, 1, 0)).matches(new RecipeInput(none, new ItemStack(301, 1, 7))));
	}

	@Test
	public void shorterConstructorsLeaveOutWhatTheyDoNotTake() {
		ItemStack[] in = { A };
		RecipeInput other = new RecipeInput(in, B, true, EnumMouseClick.RIGHT);
		// The one-argument input matches other's tool B, flag true and RIGHT click, unlike the
		// explicit null tool above. Each value a constructor does take must equal other's.
		assertTrue(new RecipeInput(in).matches(other));
		assertTrue(new RecipeInput(in, true).matches(other));
		assertFalse(new RecipeInput(in, false).matches(other));
		assertTrue(new RecipeInput(in, EnumMouseClick.RIGHT).matches(other));
		assertFalse(new RecipeInput(in, EnumMouseClick.LEFT).matches(other));
		assertFalse(new RecipeInput(in, true, EnumMouseClick.LEFT).matches(other));
		assertTrue(new RecipeInput(in, B).matches(other));
		assertFalse(new RecipeInput(in, A).matches(other));
		assertFalse(new RecipeInput(in, B, false).matches(other));
		assertFalse(new RecipeInput(in, B, EnumMouseClick.LEFT).matches(other));
	}
}
